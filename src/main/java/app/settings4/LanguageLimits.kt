/*
 * Holds two LengthValidator instances, each built with the bounds 1 and 30.
 */
package app.settings4

import validation.LengthValidator

object LanguageLimits {
    val firstRange: LengthValidator = LengthValidator(1, 30)
    val secondRange: LengthValidator = LengthValidator(1, 30)
}
