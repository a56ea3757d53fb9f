package app.weight.rules

import androidx.annotation.StringRes
import validation.SignedNumberValidator

/**
 * Field checks of the weight screen.
 */
object WeightRules {

    /**
     * A weight above zero.
     */
    val weightValidator = WeightValidator()

    class WeightValidator : SignedNumberValidator(minLength = 1, maxLength = 30) {

        /**
         * Why the last checked text failed, as a string resource.
         */
        @get:StringRes
        val messageResId: Int
            get() = resultCode
    }
}
