/*
 * Rejects an edit when the resulting text is not a signed decimal within the digit limits, or when
 * it starts with a needless zero. Returning an empty string cancels the inserted text, and
 * returning null accepts it as typed.
 */
package app.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DecimalInputFilter(
    digitsBeforeZero: Int = 20,
    private val digitsAfterZero: Int = 2
) : InputFilter {

    companion object

    /**
     * The empty alternative and the optional dot let an empty field and a lone "." pass.
     */
    private val pattern: Pattern = Pattern.compile(
        "[-+]?[0-9]{0,$digitsBeforeZero}+((\\.[0-9]{0,$digitsAfterZero})?)||(\\.)?"
    )

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // заменяем не сохраненную строку, на новую
        val newVal = dest.replaceRange(dstart, dend, source.subSequence(start, end))
        val matcher = pattern.matcher(newVal)
        if (!matcher.matches()) return ""

        // проверка для нескольких 0
        if (newVal.startsWith("0")) {
            if ((digitsAfterZero <= 0 && newVal.length > 1)) {
                return ""
            }
            // A leading zero must be followed by a dot, so "05" and "00" are rejected while "0.5"
            // is accepted.
            if (newVal.length >= 2 && !newVal.startsWith("0.")) {
                return ""
            }
        }
        return null
    }
}
