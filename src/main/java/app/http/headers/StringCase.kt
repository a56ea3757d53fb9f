/*
 * Lowercases strings, mapping ASCII characters directly. When no character changes it returns the
 * same instance; otherwise it copies the unchanged prefix and converts the remainder.
 */
package app.http.headers

internal fun String.asStringSequence() = StringSequence(this)

private fun toLowerAscii(ch: Char): Char {
    return when {
        ch in 'A'..'Z' -> ch + ('a' - 'A')
        ch.toInt() < 128 -> ch
        else -> ch.lowercaseChar() } } 

// ASCII letters are lowercased directly, other characters through Character.toLowerCase
internal fun String.toLowerCase(): String {
    // Marks the first character that lowercasing would change, or -1 for none; for "abC" it
    // becomes 2.
    var startIndex = -1
    for (i in 0 until this.length) {
        if (toLowerAscii(this[i]) != this[i]) {
            startIndex = i
            break
        }
    }
    if (startIndex == -1) return this

    return buildString(this.length) {
        append(this@toLowerCase, 0, startIndex)
        for (i in startIndex..this@toLowerCase.lastIndex) {
            append(toLowerAscii(this@toLowerCase[i]))
        }
    }
}
