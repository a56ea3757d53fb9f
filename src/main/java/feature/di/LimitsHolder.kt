/*
 * Exposes one shared LengthValidator(1, 10) and a compile-time constant copied from the validator.
 */
package feature.di

import validation.LengthValidator

object LimitsHolder {
    val limits = LengthValidator(1, 10)
    const val step = LengthValidator.DEFAULT_VALUE
}
