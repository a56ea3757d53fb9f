/*
 * Lays out receipt text in fixed character widths by padding, aligning columns, centering and
 * wrapping. Two file-level widths, one for regular and one for bold text, hold the current
 * characters per line, and every formatter reads them through lineWidth. A tape model is applied
 * by finding its paperSizes entry with findPaperSize and then calling setPaperSize. Lines
 * formatted before that use the widths set when the file is first loaded.
 */
package app.printer.escpos

import printer.CashTapeModel
import printer.FontWeight
import printer.PrintLine
import printer.PrinterSettings

/**
 * Characters per line for regular text. Changed only by setLineWidths.
 */
private var regularLineWidth = 0
private var boldLineWidth = 0
/**
 * Tape model last applied by setPaperSize.
 */
private var currentPaperKind: CashTapeModel? = null

/**
 * One entry per tape model. findPaperSize returns the first match, so a model with no entry makes
 * first throw NoSuchElementException.
 */
private val paperSizes = arrayOf(
    PrintLine(32, 16, CashTapeModel.CashTape57Lite, 320),
    PrintLine(36, 18, CashTapeModel.CashTape57, 320),
    PrintLine(48, 24, CashTapeModel.CashTape80, 570),
    PrintLine(40, 20, CashTapeModel.CashTape80Lite, 320),
    PrintLine(48, 24, CashTapeModel.CashTape80ShtrikhM, 320, 1),
    PrintLine(0, 0, CashTapeModel.Other, 320)
)

// Line widths start out as those of the 80 mm tape.
private val defaultSetup = run {
    val paperSize = CashTapeModel.CashTape80.findPaperSize()
    setLineWidths(paperSize.width, paperSize.height)
}

fun lineWidth(style: FontWeight): Int =
    when (style) {
        FontWeight.Regular -> regularLineWidth
        FontWeight.Bold -> boldLineWidth
    }

fun setLineWidths(regularWidth: Int, boldWidth: Int) {
    regularLineWidth = regularWidth
    boldLineWidth = boldWidth
}

fun CashTapeModel.findPaperSize() = paperSizes.first { it.type == this }

/**
 * The Other entry carries zero widths, so it takes its widths from PrinterSettings instead.
 */
fun PrintLine.setPaperSize() {
    currentPaperKind = type
    when (type) {
        CashTapeModel.Other -> setLineWidths(
            PrinterSettings.CHARS_PER_LINE,
            PrinterSettings.HALF_CHARS_PER_LINE
        )
        else -> setLineWidths(width, height)
    }
}

/**
 * padEnd never truncates, so text longer than the width comes back unchanged.
 */
fun String.padToWidth(style: FontWeight): String {
    return padEnd(lineWidth(style))
}

/**
 * The center text is padded to end at half the width, and the right column always uses the Regular
 * width whatever the style. With a width of 48: "Qty" plus "5" padded to 21 gives 24 characters,
 * then "10.00" padded to 24 gives 48. Left text longer than half the width gives padStart a
 * negative length, which throws.
 */
fun String.formatThreeColumnsStyled(
    centerAlignedText: String,
    rightAlignedText: String,
    style: FontWeight,
    fillChar: Char
): String {
    val textLength = length
    val result = (this + centerAlignedText.padStart(
        (lineWidth(style) / 2) - textLength,
        fillChar
    )).rightAlign(rightAlignedText, fillChar)
    return result
}

fun String.formatThreeColumns(
    centerAlignedText: String,
    rightAlignedText: String,
    fillChar: Char = ' '
) = formatThreeColumnsStyled(centerAlignedText, rightAlignedText, FontWeight.Regular, fillChar)

/**
 * The count column of a summary row: the text, then the count ending at half the width, as in
 * formatThreeColumnsStyled without its right column. Text longer than half the width gets no padding.
 */
fun String.formatCountColumn(
    countText: String,
    style: FontWeight = FontWeight.Regular,
    fillChar: Char = ' '
): String = this + countText.padStart(((lineWidth(style) / 2) - length).coerceAtLeast(0), fillChar)

/**
 * The right text is padded so the line totals lineWidth. Text already longer than that makes
 * padStart throw. A combined length above the width is not truncated.
 */
fun String.rightAlignStyled(
    rightAlignedText: String,
    style: FontWeight,
    fillChar: Char
) = this + rightAlignedText.padStart(lineWidth(style) - this.length, fillChar)

fun String.rightAlign(rightAlignedText: String, fillChar: Char = ' ') =
    rightAlignStyled(rightAlignedText, FontWeight.Regular, fillChar)

/**
 * Left text at the start of the line and right text at its end, as [rightAlign] does.
 */
fun formatTwoColumns(leftText: String, rightText: String) = leftText.rightAlign(rightText)

/**
 * With a width of 48, "TOTAL" is padded to (48-5)/2+5 = 26 characters, and the right text is
 * padded to the remaining 22.
 */
fun String.centerAndRightAlign(
    rightAlignText: String,
    style: FontWeight = FontWeight.Regular
): String {
    val firstHalf = padStart(
        (lineWidth(style) - this.length) / 2 + this.length,
        ' '
    )
    val secondHalf = rightAlignText.padStart(
        lineWidth(style) - firstHalf.length,
        ' '
    )

    return firstHalf + secondHalf
}

fun String.centerText(fillChar: Char = ' '): String =
    centerTextStyled(FontWeight.Regular, fillChar)

/**
 * Each half is width/2, so an odd width yields a line one character short. The left half is never
 * truncated.
 */
fun String.alignLeftAndRight(
    rightAlignedText: String,
    style: FontWeight = FontWeight.Regular,
    fillChar: Char = ' '
): String {
    val pair = padEnd(lineWidth(style) / 2) + rightAlignedText
        .padStart(lineWidth(style) / 2, fillChar)

    return pair
}

fun String.centerTextStyled(
    style: FontWeight,
    fillChar: Char
): String {
    // With a width of 48, "ABC" gets 22 fill characters per side, giving 47 characters, because
    // the odd remainder is dropped. Text wider than the line gets no padding.
    val len = (lineWidth(style) - length) / 2
    val pad = if (len < 0) 0 else len

    return StringRepeater.repeat(fillChar, pad) + this + StringRepeater.repeat(
        fillChar,
        pad
    )
}

fun Char.centerChar(fillChar: Char): String =
    toString().centerTextStyled(FontWeight.Regular, fillChar)

/**
 * Splits on the platform line separator. Lines shorter than the width are kept as they are. Lines
 * of exactly the width or more go through wrapWords. Empty input gives an empty array.
 */
fun String.wrapLines(style: FontWeight = FontWeight.Regular): Array<String> {
    if (isEmpty()) {
        return arrayOf()
    }

    val result = mutableListOf<String>()
    val lines = split(System.lineSeparator()).toTypedArray()

    lines.map { line ->
        if (line.length < lineWidth(style)) {
            result.add(line)
        } else {
            val words = line.wrapWords(style)
            result.addAll(words)
        }
    }

    return result.toTypedArray()
}

// Cuts the text into pieces that fit the line width, breaking after a space where one is found.
fun String.wrapWords(style: FontWeight = FontWeight.Regular): Array<String> {
    var text = this
    val result = mutableListOf<String>()

    // With a width of 10, "hello big world" yields "hello big " and then "world". A remainder of
    // at most the width is added at once and ends the loop. A longer remainder loops again.
    do {
        if (text.length < lineWidth(style)) {
            result.add(text)
        } else {
            val line = text.substring(0, lineWidth(style))
            // Uses the last space in the window, so a piece ends after the last word that fits and
            // keeps that space.
            var spaceIndex = line.lastIndexOf(" ")

            if (spaceIndex == -1) {
                // With no space in the window, the cut falls exactly at the width.
                spaceIndex = lineWidth(style) - 1
            }

            spaceIndex += 1

            val splitLine = text.substring(0, spaceIndex)
            result.add(splitLine)
            text = text.removeRange(0, spaceIndex).toString()

            if (text.length <= lineWidth(style) && text.isNotEmpty()) {
                result.add(text)
            }
        }
    } while (text.length > lineWidth(style))

    return result.toTypedArray()
}
