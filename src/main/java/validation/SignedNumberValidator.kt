/*
 * Accepts only strictly positive numbers within length bounds. resultCode keeps the reason for the
 * latest rejection.
 */
package validation

import app.debt.search.ErrorCodes
import java.math.BigDecimal

open class SignedNumberValidator(
    minLength: Int,
    maxLength: Int
): ParsedLengthValidator(minLength, maxLength) {

    var resultCode = 0
        private set


    override fun isValid(text: String): Boolean =
        when {
            !super.isValid(text) -> {
                // Empty text is reported as required. A length or parse failure on any other text
                // is reported as an invalid value.
                resultCode = if (text.isEmpty()) ErrorCodes.REQUIRED_FIELD else ErrorCodes.INVALID_VALUE
                false
            }

            else -> {
                // This cannot throw, because super already confirmed that the text parses as a
                // BigDecimal.
                val number = BigDecimal(text)
                val sign = number.signum()
                // A positive value leaves the result code unchanged
                when {
                    // signum ignores scale, so 0.00 counts as zero and -5 as negative.
                    sign == 0 -> resultCode = ErrorCodes.ZERO_VALUE
                    sign < 0 -> resultCode = ErrorCodes.NEGATIVE_VALUE
                }
                sign > 0
            }
        }

    companion object {
        /** The result code before any failure: no error text. */
        const val DEFAULT_ERROR = 0
    }
}
