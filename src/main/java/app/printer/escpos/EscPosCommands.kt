/*
 * Writes ESC/POS byte sequences to a DataOutputStream: emphasized text lines, line feeds, a single
 * command byte sequence and a partial cut. encodeText turns text into bytes: characters listed in
 * SPECIAL_CHAR_CODES go out as one fixed byte each, and everything else goes through the caller's
 * charset. printLine reads the shared PrinterSettings.enabled flag, so that flag must be set
 * before any line is written.
 */
package app.printer.escpos

import printer.PrinterCommands
import printer.PrinterSettings
import java.io.DataOutputStream
import java.nio.charset.Charset

/**
 * Each listed character is written as this single byte and never passed to the charset. Lookup is
 * by exact character, so upper and lower case need separate entries.
 */
private val SPECIAL_CHAR_CODES = mapOf(
    '№' to 0x4E.toByte(),
    'Ә' to 0xBD.toByte(),
    'І' to 0x49.toByte(),
    'Ң' to 0x8C.toByte(),
    'Ғ' to 0x81.toByte(),
    'Ү' to 0x8F.toByte(),
    'Ұ' to 0x80.toByte(),
    'Қ' to 0x8D.toByte(),
    'Ө' to 0x8A.toByte(),
    'Һ' to 0x8E.toByte(),
    'ә' to 0xBE.toByte(),
    'і' to 0x69.toByte(),
    'ң' to 0x9C.toByte(),
    'ғ' to 0x83.toByte(),
    'ү' to 0x9F.toByte(),
    'ұ' to 0x90.toByte(),
    'қ' to 0x9D.toByte(),
    'ө' to 0x9A.toByte(),
    'һ' to 0x9E.toByte(),
)

fun DataOutputStream.printLine(text: String, newLine: Boolean, encoding: Charset) {
    // ESC 3 31: line spacing, ESC ! 8: emphasized print mode
    write(27)
    write(51)
    write(31)
    write(27)
    write(33)
    write(8)
    write(encodeText(text, encoding))
    if (newLine) {
        // The wider spacing covers only this line's feed, because the next printLine call sends
        // spacing 31 again before its text.
        if (PrinterSettings.enabled) {
            // ESC 3 50: wider line spacing
            write(27)
            write(51)
            write(50)
        }
        write(10)
    }
}

fun DataOutputStream.feedLines(amount: Int) {
    // ESC 2: default line spacing, then line feeds
    write(27)
    write(50)
    write(10)
    // Zero or a negative amount skips this loop, so feedLines(n) writes n + 1 feeds for n ≥ 0; for
    // example, 3 gives 4.
    for (i in 0 until amount) {
        write(10)
    }
}

fun DataOutputStream.cutPaper() {
    write(PrinterCommands.CANCEL_KANJI)
}

fun DataOutputStream.feedAndPartialCut() {
    // GS V B 10: feed paper and partial cut
    write(29)
    write(86)
    write(66)
    write(10)
}

/**
 * Null gives an empty array. Other text is encoded one character at a time: with UTF-8, 'A' adds
 * one byte, 'ж' adds two and 'ә' adds its single mapped byte.
 */
fun encodeText(text: String?, encoding: Charset): ByteArray {
    if (text == null) {
        return byteArrayOf()
    }
    val result = mutableListOf<Byte>()
    for (i in text.indices) {
        val char = text[i]
        if (SPECIAL_CHAR_CODES.containsKey(char)) {
            val code = SPECIAL_CHAR_CODES[char]!!
            result.add(code)
        } else {
            val charBytes = char.toString().toByteArray(charset = encoding)
            charBytes.forEach { byte -> result.add(byte) }
        }
    }
    return result.toByteArray()
}
