/*
 * Returns one shared LengthValidator, built with arguments 1 and 20, on every call.
 */
package input.limits

import validation.LengthValidator

object TextLimits {
    private val textValidator = LengthValidator(1, 20)

    fun getTextValidator(): LengthValidator {
        return textValidator
    }
}
