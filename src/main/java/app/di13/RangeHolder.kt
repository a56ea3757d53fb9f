/*
 * Shares one signed-number validator for 1 to 20, plus a default length value.
 */
package app.di13

import validation.LengthValidator
import validation.SignedNumberValidator

object RangeHolder {

    private val RANGE = SignedNumberValidator(1, 20)

    val range get() = RANGE

    @JvmField
    val defaultSize = LengthValidator.DEFAULT_VALUE
}
