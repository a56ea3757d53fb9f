/*
 * Tests ChecksumValidator.validateResult on twelve-digit identification numbers for the results
 * SUCCESS, INVALID, INCOMPLETE and EMPTY.
 */
package validation

import org.junit.Assert.assertEquals
import org.junit.Test
import validation.ChecksumValidator.ValidationResult

class ChecksumValidatorTest {

    private val validator = ChecksumValidator()

    @Test
    fun acceptsIdentificationNumbersWhoseCheckDigitMatches() {
        assertEquals(ValidationResult.SUCCESS, validator.validateResult("900101300126"))
        // weights 1..11 leave 10, so the second pass (weights 3..11, 1, 2) gives the check digit
        assertEquals(ValidationResult.SUCCESS, validator.validateResult("900101300811"))
    }

    @Test
    fun refusesWrongShortAndEmptyNumbers() {
        // Same digits as the first valid number with the last one raised by one, so only the check
        // digit disagrees.
        assertEquals(ValidationResult.INVALID, validator.validateResult("900101300127"))
        assertEquals(ValidationResult.INVALID, validator.validateResult("000000123452"))
        // Eleven digits, one short of twelve, give INCOMPLETE rather than INVALID.
        assertEquals(ValidationResult.INCOMPLETE, validator.validateResult("90010130012"))
        assertEquals(ValidationResult.EMPTY, validator.validateResult(""))
    }
}
