/*
 * Formats a Double to fixed decimals, starting from its shortest decimal string.
 */
package app.util2

import app.util.roundHalfUp
import java.math.BigDecimal

fun Double.formatDecimal(digits: Int) : String {
    val bigDecimal = BigDecimal(toString())
    val rounded = bigDecimal.roundHalfUp(digits)
    // The decimal separator follows the default locale.
    return "%.${digits}f".format(rounded)
}
