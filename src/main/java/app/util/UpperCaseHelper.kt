/*
 * Uppercases text with locale-independent root rules, so the result does not depend on the device
 * language.
 */
package app.util

import java.util.Locale

object UpperCaseHelper {
    fun toUpperRoot(text: String): String = text.uppercase(Locale.ROOT)
}
