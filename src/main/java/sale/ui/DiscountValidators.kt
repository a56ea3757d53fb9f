/*
 * Holds two validators: a percent validator that accepts empty input and otherwise defers to
 * ChecksumValidator, and a signed-number validator built with 1 and 30.
 */
package sale.ui

import validation.ChecksumValidator
import validation.SignedNumberValidator

object DiscountValidators {

    val percentValidator =
        object : ChecksumValidator() {
            // Empty text counts as valid without calling the base check.
            override fun isValid(text: String): Boolean {
                return when {
                    text.isNotEmpty() -> super.isValid(text)
                    else -> true
                }
            }

            // Null or empty text returns SUCCESS directly, matching isValid's empty case.
            override fun validateResult(text: String?): ChecksumValidator.ValidationResult {
                return when {
                    !text.isNullOrEmpty() -> super.validateResult(text)
                    else -> ChecksumValidator.ValidationResult.SUCCESS
                }
            }
        }

    val sumRangeValidator =
        SignedNumberValidator(1, 30)

}
