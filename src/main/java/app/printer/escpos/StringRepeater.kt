package app.printer.escpos

/**
 * Builds the fill runs the text formatters pad lines with.
 */
object StringRepeater {
    /** The char repeated count times; a count of zero or less gives an empty string. */
    fun repeat(char: Char, count: Int): String = char.toString().repeat(count.coerceAtLeast(0))
}
