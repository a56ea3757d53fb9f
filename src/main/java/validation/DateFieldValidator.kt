/*
 * Requires a date: validate stores REQUIRED_FIELD in errorCode for null and 0 otherwise, and
 * returns whether the code is 0.
 */
package validation

import app.debt.search.ErrorCodes
import java.util.Date

open class DateFieldValidator {

    var errorCode: Int = 0
        protected set


    open fun validate(date: Date?): Boolean {
        errorCode = if (date == null) ErrorCodes.REQUIRED_FIELD
        else 0
        return errorCode == 0
    }
}
