package app.validation

import androidx.annotation.StringRes
import validation.LengthValidator
import validation.SignedNumberValidator

/**
 * Field checks of the acceptance form.
 */
object Validators {

    /**
     * Any text of 1 to 100 characters.
     */
    val required = LengthValidator(1, LengthValidator.DEFAULT_MAX_LENGTH)

    /**
     * A number above zero, with the same bounds as the deposit amount.
     */
    val positiveNumber = PositiveNumberValidator()

    class PositiveNumberValidator : SignedNumberValidator(minLength = 1, maxLength = 30) {

        /**
         * Why the last checked text failed, as a string resource.
         */
        @get:StringRes
        val errorMessage: Int
            get() = resultCode
    }
}
