/*
 * Shared document validators: a date check that also rejects dates after the device clock, and
 * three length checks differing only in maximum length.
 */
package app.licence

import java.util.Date
import kz.soldanor.trinity.R
import validation.DateFieldValidator
import validation.LengthValidator

object DocumentDateValidation {
    val dateValidator = object : DateFieldValidator() {

        override fun validate(value: Date?): Boolean {
            // && short-circuits, so errorCode is set only once the base check passes; a null date
            // then yields code 0.
            return super.validate(value) && run {
                errorCode = if (value != null && value.time > System.currentTimeMillis()) {
                    R.string.document_date_cannot_be_greater_than_current
                } else {
                    0
                }

                errorCode == 0
            }
        }
    }

    val shortRange = LengthValidator(minLength = 1, maxLength = 30)
    val mediumRange = LengthValidator(minLength = 1, maxLength = 10)
    val longRange = LengthValidator(minLength = 1, maxLength = 255)

}
