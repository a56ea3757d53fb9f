/*
 * Builds PDF table cells with span and alignment settings. It also pads text with no-break spaces
 * for centering or indenting. createTextCell aligns the paragraph itself before wrapping it, while
 * createCell accepts any phrase and lets the caller override both alignments.
 */
package app.util2

import com.lowagie.text.Paragraph
import com.lowagie.text.Phrase
import com.lowagie.text.pdf.PdfPCell

object PdfCellFactory {
    /** The factory itself, for callers that reach it as PdfCellFactory.instance. */
    val instance: PdfCellFactory get() = this

    /**
     * U+00A0 is a no-break space, so the padding offers no line-break point.
     */
    fun nbspPadding(count: Int) = buildString { repeat(count) { append("\u00A0") } }

    fun centerText(width: Int, text: String): String {
        // Text longer than the width is returned unpadded. The padding is floored and added on
        // both sides, so width 10 and "abc" give 3 + 3 spaces, 9 characters in all.
        if (text.length > width) return text
        val padding = (width - text.length) / 2
        val sb = StringBuilder()
        repeat(padding) { sb.append("\u00A0") }
        sb.append(text)
        repeat(padding) { sb.append("\u00A0") }
        return sb.toString()
    }

    /**
     * Same alignment values as createCell's defaults, plus setAlignment(1) on the text.
     */
    fun createTextCell(colspan: Int, rowspan: Int, text: Paragraph): PdfPCell {
        text.setAlignment(1)
        val cell = PdfPCell(text)
        cell.setColspan(colspan)
        cell.setRowspan(rowspan)
        cell.setVerticalAlignment(5)
        cell.setHorizontalAlignment(1)
        return cell
    }

    fun createCell(
        colspan: Int = 1,
        rowspan: Int = 1,
        element: Phrase,
        verticalAlignment: Int = 5,
        horizontalAlignment: Int = 1
    ): PdfPCell {
        val cell = PdfPCell(element)
        cell.setColspan(colspan)
        cell.setRowspan(rowspan)
        cell.setVerticalAlignment(verticalAlignment)
        cell.setHorizontalAlignment(horizontalAlignment)
        return cell
    }
}
