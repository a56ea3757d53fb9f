/*
 * Keeps shared validator instances and a combined flags value for form fields. The getters return
 * the same private instances every time. The nested objects are BoundedLengthValidator singletons
 * with fixed bounds, and BankAccountValidator also overrides validate.
 */
package form.validation

import kz.soldanor.trinity.R
import app.data.StringResource
import validation.BoundedLengthValidator
import validation.ChecksumValidator
import validation.LengthValidator

object FieldValidators {

    private val nameValidator = ChecksumValidator()

    private val codeValidator = BoundedLengthValidator(minLength = 2, maxLength = 2)

    @JvmField
    val validationFlags =
        LengthValidator.DEFAULT_VALUE or ChecksumValidator.DEFAULT_VALUE3

    fun getNameValidator(): ChecksumValidator {
        return nameValidator
    }

    fun getCodeValidator(): BoundedLengthValidator {
        return codeValidator
    }

    object NameValidator : BoundedLengthValidator(1, 255)


    /**
     * Bounds are 20 and 20. validate returns the required-field message for empty text and the
     * length message for any other text.
     */
    object BankAccountValidator : BoundedLengthValidator(20, 20) {
        override fun validate(text: String): StringResource =
            if (text.isEmpty()) {
                StringResource(R.string.required_field)
            } else {
                StringResource(R.string.bank_account_field_length)
            }
    }

    object CodeValidator : BoundedLengthValidator(1, 255)
}
