/*
 * Shared validators for general text of 1 to 255 characters, for phones, and for pins of exactly
 * four characters.
 */
package di2

import validation.LengthValidator
import validation.PhoneValidator

object ValidationRules {

    val lengthValidator = LengthValidator(1, 255)

    val phoneValidator = PhoneValidator()

    val pinValidator = LengthValidator(4, 4)
}
