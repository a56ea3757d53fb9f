/*
 * Holds shared text validators built on LengthValidator. The email validator adds an
 * address-pattern match on top of the length check.
 */
package app.validation

import android.util.Patterns
import validation.LengthValidator

object TextValidators {
    private val EMAIL_VALIDATOR = object : LengthValidator(1, 100) {
        override fun isValid(text: String): Boolean {
            // The length check runs first, and && skips the regex when it fails.
            return super.isValid(text) && Patterns.EMAIL_ADDRESS.matcher(text).matches()
        }
    }

    private val LENGTH_VALIDATOR = LengthValidator(1, 100)
    @JvmField
    val MAX_LENGTH = LengthValidator.DEFAULT_MAX_LENGTH

    fun getEmailValidator() = EMAIL_VALIDATOR

    fun getLengthValidator() = LENGTH_VALIDATOR
}
