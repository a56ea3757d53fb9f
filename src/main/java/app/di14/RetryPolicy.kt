/*
 * Holds two SignedNumberValidator instances built with 1 and 30, plus maxRetries.
 */
package app.di14

import validation.LengthValidator
import validation.SignedNumberValidator

object RetryPolicy {
    val extendedLimits = SignedNumberValidator(1, 30)
    val defaultLimits = SignedNumberValidator(1, 30)

    @JvmField
    val maxRetries = LengthValidator.DEFAULT_VALUE
}
