/*
 * Groups shared validators that all use bounds 1 and 30. The third validator accepts what
 * SignedNumberValidator accepts, plus numeric zero.
 */
package validation2

import app.util.isEqualTo
import java.math.BigDecimal
import validation.ParsedLengthValidator
import validation.SignedNumberValidator

object InputValidators {
    // 1) Simple range check (minValue..maxLength)
    val range = SignedNumberValidator(
        minLength = 1,
        maxLength = 30
    )

    // 2) Length range check (minLength..maxLength)
    val integerRange = ParsedLengthValidator(
        minLength = 1,
        maxLength = 30
    )

    // 3) Range OR zero
    val rangeOrZeroValidator = object : SignedNumberValidator(
        minLength = 1,
        maxLength = 30
    ) {
        override fun isValid(text: String): Boolean {
            // The zero check runs only after the parent check rejects the text. Text that fails
            // BigDecimal parsing gives null, which the elvis operator turns into false.
            return super.isValid(text) || text.toBigDecimalOrNull()?.let { it.isEqualTo(BigDecimal.ZERO) } ?: false
        }
    }
}
