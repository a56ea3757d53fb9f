/*
 * Holds shared validators: a checksum validator that lets empty input pass, a
 * SignedNumberValidator built with 1 and 30, and a combined flag value.
 */
package app.payment.ui2

import validation.ChecksumValidator
import validation.SignedNumberValidator

object InputValidation {
    val textValidator = object : ChecksumValidator() {
        override fun isValid(text: String) = text.isEmpty() || super.isValid(text)
        // Null or empty counts as success, the same as isValid.
        override fun validateResult(text: String?): ChecksumValidator.ValidationResult {
            return if (text.isNullOrEmpty()) ChecksumValidator.ValidationResult.SUCCESS else super.validateResult(text)
        }
    }

    val lengthRule = SignedNumberValidator(1, 30)

    val validationFlags = SignedNumberValidator.DEFAULT_ERROR or ChecksumValidator.DEFAULT_VALUE3
}
