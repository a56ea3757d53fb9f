/*
 * Checks text against inclusive length bounds. validate returns an error StringResource and tests
 * emptiness, then fixed length, then too long, then too short. isValid gives a Boolean over the
 * same range, so bounds 4 and 6 accept lengths 4 through 6.
 */
package validation

import app.data.StringResource
import app.debt.search.ErrorCodes

open class BoundedLengthValidator(
    private val minLength: Int,
    private val maxLength: Int
) : Validator {

    override fun validate(text: String) =
        when {
            text.isEmpty() -> StringResource(ErrorCodes.REQUIRED_FIELD)
            maxLength == minLength -> StringResource(ErrorCodes.EXACT_LENGTH, listOf(maxLength))
            text.length > maxLength -> StringResource(ErrorCodes.TOO_LONG, listOf(maxLength))
            text.length < minLength -> StringResource(ErrorCodes.TOO_SHORT, listOf(minLength))
            else -> super.validate(text)
        }

    open fun isValid(text: String): Boolean = text.length in minLength..maxLength
}
