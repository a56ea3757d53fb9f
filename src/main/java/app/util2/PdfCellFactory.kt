package app.util2

import com.itextpdf.text.f0_2
import com.itextpdf.text.g0_2
import com.itextpdf.text.pdf.g2_2

object PdfCellFactory {
    fun nbspPadding(count: Int) = buildString { repeat(count) { append("\u00A0") } }

    fun centerText(width: Int, text: String): String {
        // Text longer than the width comes back unpadded.
        if (text.length > width) return text
        // An odd leftover is dropped: width 10 and text length 5 give 2 spaces per side, 9 chars
        // total.
        val padding = (width - text.length) / 2
        val sb = StringBuilder()
        repeat(padding) { sb.append("\u00A0") }
        sb.append(text)
        repeat(padding) { sb.append("\u00A0") }
        return sb.toString()
    }

    /**
     * Same alignment values as createCell's defaults, plus U0(1) on the text.
     */
    fun createTextCell(colspan: Int, rowspan: Int, text: f0_2): g2_2 {
        text.U0(1)
        val cell = g2_2(text)
        cell.B0(colspan)
        cell.L0(rowspan)
        cell.N0(5)
        cell.E0(1)
        return cell
    }

    fun createCell(
        colspan: Int = 1,
        rowspan: Int = 1,
        element: g0_2,
        verticalAlignment: Int = 5,
        horizontalAlignment: Int = 1
    ): g2_2 {
        val cell = g2_2(element)
        cell.B0(colspan)
        cell.L0(rowspan)
        cell.N0(verticalAlignment)
        cell.E0(horizontalAlignment)
        return cell
    }
}
