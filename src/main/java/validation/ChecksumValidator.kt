/*
 * Checks a 12-character identifier with a mod-11 check digit. validateResult sorts input into
 * empty, wrong length, bad checksum or success, and isValid accepts only success.
 */
package validation

open class ChecksumValidator : LengthValidator(12, 12) {

    companion object {
        /** The fixed IIN/BIN length this validator checks, as LengthValidator.DEFAULT_VALUE is its default limit. */
        const val DEFAULT_VALUE3 = 12
    }

    override fun isValid(text: String): Boolean =
        validateResult(text) == ValidationResult.SUCCESS

    open fun validateResult(text: String?): ValidationResult {
        return when {
            text.isNullOrEmpty() -> ValidationResult.EMPTY
            // Any length other than 12 counts as incomplete, longer text included.
            text.length != 12-> ValidationResult.INCOMPLETE
            !checksumMatches(text) -> ValidationResult.INVALID
            else -> ValidationResult.SUCCESS
        }
    }

    private fun checksumMatches(text: String): Boolean {
        val numbers = text.dropLast(1).map(Character::getNumericValue)
        val allZeros = numbers.take(6).all { it == 0 }
        val checkDigit = Character.getNumericValue(text.last())
        // The first pass weights the 11 leading digits 1 to 11. For 100000000001 the sum is 1, and
        // 1 % 11 is 1, which matches the last digit.
        val checksum = numbers.withIndex().sumOf { (index, value) -> value * (index + 1) } % 11

        // Input whose first six digits are all zero is rejected whatever its checksum.
        return if (!allZeros) {
            // A first-pass remainder of 10 cannot equal a digit, so a second pass runs. Its
            // takeUnless turns the weight 0 at index 8 into 11, and a second remainder of 10 means
            // invalid.
            if (checksum == 10) {
                // Second pass with weights 3..11, 1, 2
                val checksum2 = numbers.withIndex().sumOf { (index, value) ->
                    value * (((index + 3) % 11).takeUnless { it == 0 } ?: 11)
                } % 11
                checksum2 != 10 && checksum2 == checkDigit
            } else {
                checksum == checkDigit
            }
        } else {
            false
        }
    }


    enum class ValidationResult {
        SUCCESS,
        EMPTY,
        INCOMPLETE,
        INVALID
    }
}
