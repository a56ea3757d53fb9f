package app.licence

import java.util.Date
import kz.soldanor.trinity.R
import validation.DateFieldValidator
import validation.LengthValidator

object DocumentDateValidation {
    val dateValidator = object : DateFieldValidator() {

        override fun validate(value: Date?): Boolean {
            // The base check runs first; when it fails, the date rule is skipped and the base
            // errorCode is kept.
            return super.validate(value) && run {
                // Only a time strictly after now is rejected; null passes this step.
                errorCode = if (value != null && value.time > System.currentTimeMillis()) {
                    R.string.document_date_cannot_be_greater_than_current
                } else {
                    0
                }

                errorCode == 0
            }
        }
    }

    val shortRange = LengthValidator(minimumLength = 1, maximumLength = 30)
    val mediumRange = LengthValidator(minimumLength = 1, maximumLength = 10)
    val longRange = LengthValidator(minimumLength = 1, maximumLength = 255)

    // Combined flags of the three length validators and the date validator
    @JvmField
    val validationFlags: Int =
        LengthValidator.FLAG or LengthValidator.FLAG or LengthValidator.FLAG or DateFieldValidator.FLAG

}
