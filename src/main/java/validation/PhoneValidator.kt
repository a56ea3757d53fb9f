/*
 * Accepts exactly eleven digits, optionally preceded by one plus sign.
 */
package validation

import java.util.regex.Pattern

open class PhoneValidator {

    open fun isValid(text: String): Boolean =
        Pattern.compile("^[+]?[0-9]{11}$").matcher(text).matches()
}
