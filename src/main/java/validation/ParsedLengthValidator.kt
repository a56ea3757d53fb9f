/*
 * Accepts text whose length is within bounds and which parses as a BigDecimal.
 */
package validation

open class ParsedLengthValidator(
    minLength: Int,
    maxLength: Int
): LengthValidator(minLength, maxLength) {

    override fun isValid(text: String): Boolean =
        super.isValid(text) && text.toBigDecimalOrNull() != null
}
