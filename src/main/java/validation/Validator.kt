/*
 * Defines validate with a default that returns the required-field error for any text.
 */
package validation

import app.data.StringResource
import app.debt.search.ErrorCodes

interface Validator {

    fun validate(text: String): StringResource =
        StringResource(ErrorCodes.REQUIRED_FIELD)
}
