/*
 * Shares one ParsedLengthValidator configured with minLength 1 and maxLength 30.
 */
package validation2

import validation.ParsedLengthValidator

object DescriptionLength {
    val range = ParsedLengthValidator(
        minLength = 1,
        maxLength = 30
    )
}
