/*
 * Builds a landscape A4 write-off act as a PDF in memory, then copies the finished bytes to a
 * caller-supplied content URI. doWork drives everything: it picks string resources for the
 * requested language, loads them into WriteoffPdfFields, loads one BaseFont, and adds blocks in a
 * fixed top-to-bottom order: description, form type, organization table, header, title, summary
 * table, items table. Every helper gets the same font and labels. Some helpers return an element
 * for doWork to add, while others add straight to the Document, so all of them must run between
 * document.open() and document.close().
 */
package app.writeoff

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import app.base.UseCase
import app.data.FontFile
import app.language.AppLanguage
import app.locale2.LocaleManager
import app.util.DateUtils
import app.util.FontLoader
import app.util2.PdfCellFactory
import com.lowagie.text.Chunk
import com.lowagie.text.Document
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.BaseFont
import com.lowagie.text.pdf.PdfPCell
import com.lowagie.text.pdf.PdfPTable
import com.lowagie.text.pdf.PdfWriter
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.R
import report.writeoff.WriteoffPdf
import report.writeoff.WriteoffPdfFields

/**
 * Use case with no result value; its only effect is the file written to Param.uri. The instance
 * keeps only the context and fixed font sizes, so nothing carries over from one doWork call to the
 * next.
 */
class WriteOffPdfWriter(private val context: Context) : UseCase<WriteOffPdfWriter.Param, Unit>() {

    /**
     * Resource and font loading plus the content-resolver write are blocking I/O, so the work is
     * moved off the caller's thread.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Font sizes in points, shared by the helpers: 7 for the description, 8 for the form type and
     * organization line, 10 for table text and the claim, 11 for title, date and number.
     */
    private val smallFontSize = 7f
    private val mediumFontSize = 8f
    private val largeFontSize = 10f
    private val titleFontSize = 11f


    override suspend fun doWork(parameters: Param) {

        // The whole PDF is buffered here, and the destination stream is opened only at the very
        // end. If any step before that throws, the target URI is never opened.
        val baos = ByteArrayOutputStream()

        val data = parameters.data
        // A context localized to parameters.language makes every label follow the chosen language
        // rather than the device locale.
        val resources = LocaleManager.createLocalizedContext(
                context = this.context,
                language = parameters.language
        ).resources

        val fields = this.loadFieldLabels(resource = resources)
        // This one BaseFont is wrapped in a new Font of the needed size at each use, so all text
        // in the document shares one typeface.
        val font = FontLoader.loadFont(context = this.context, font = FontFile.ARIAL_REGULAR)

        // rotate() swaps the A4 width and height, giving a landscape page.
        val document = Document(PageSize.A4.rotate())
        // The writer must be attached before open(); from then on, everything added to the
        // document is encoded into baos.
        PdfWriter.getInstance(document, baos)
        document.open()

        // Description and form type
        document.add(this.createSmallParagraph(font = font, fields = fields))
        document.add(Chunk.NEWLINE)
        document.add(this.createMediumParagraph(font = font, fields = fields))
        document.add(Chunk.NEWLINE)

        // Table with the organization and IIN/BIN
        document.add(this.addReasonTable(data, font, fields))
        document.add(Chunk.NEWLINE)

        // Header
        this.addHeaderSection(
                data = data,
                document = document,
                font = font,
                fields = fields,
                language = parameters.language,
        )

        document.add(Chunk.NEWLINE)
        document.add(this.createTitleParagraph(font = font, fields = fields))
        document.add(Chunk.NEWLINE)

        this.addSummaryTable(
                data = data,
                font = font,
                document = document,
                fields = fields
        )

        document.add(Chunk.NEWLINE)

        this.addItemsTable(
                data = data,
                font = font,
                document = document,
                fields = fields
        )

        // close() finishes the PDF structure. Copying baos before this point would produce an
        // incomplete file.
        document.close()

        // openOutputStream may return null; in that case nothing is written and no error is
        // raised. use closes the stream after the copy.
        this.context.contentResolver.openOutputStream(parameters.uri).use {
            if (it != null) {
                baos.writeTo(it)
            }
        }
    }

    /**
     * Creates the header intro entry
     *
     * @param data The write-off data
     * @param document The PDF we are populating
     * @param font The font to be used
     * @param fields The fields to be populated
     * @param language The language that decides the date format
     */
    private fun addHeaderSection(
        data: WriteoffPdf,
        document: Document,
        font: BaseFont,
        fields: WriteoffPdfFields,
        language: AppLanguage,
    ) {
        // The large spacingBefore values in this method (85, 50, 40) set the vertical gaps between
        // the claim, date and number lines.
        val claim = Paragraph(fields.claim, Font(font, this.largeFontSize)).apply {
            this.alignment = Element.ALIGN_RIGHT
            this.spacingBefore = 85f
        }
        document.add(claim)

        val orgHead = Paragraph(fields.orgHead, Font(font, this.mediumFontSize)).apply {
            this.alignment = Element.ALIGN_RIGHT
        }
        document.add(orgHead)

        val signFields = Paragraph(fields.signFields, Font(font, this.mediumFontSize)).apply {
            this.alignment = Element.ALIGN_RIGHT
        }
        document.add(signFields)

        // When the write-off has no document date, the current date is printed instead.
        val calendar = Calendar.getInstance().apply {
            this.time = data.documentDate ?: Date()
        }

        val year = calendar.get(Calendar.YEAR)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, so 1 is added, and the month is padded to two digits:
        // index 2 becomes 3, then "03". The day is not padded, so day 5 prints as 5.
        var month = (calendar.get(Calendar.MONTH) + 1).toString()
        if (month.length == 1) {
            month = "0$month"
        }

        // Only the argument order differs by language; the localized date pattern decides the
        // layout. For day 5, month "03", the Kazakh branch passes (year, 5, "03") and every other
        // language passes (5, "03", year).
        val date = if (language == AppLanguage.KAZAKH) {
            String.format(fields.date, year, day, month)
        } else {
            String.format(fields.date, day, month, year)
        }

        val dateParagraph = Paragraph(date, Font(font, this.titleFontSize)).apply {
            this.alignment = Element.ALIGN_RIGHT
            this.spacingBefore = 50f
        }
        document.add(dateParagraph)

        // The label and the value are separate chunks in one right-aligned paragraph so that each
        // can be styled on its own. The value comes from centerText with width 20 and is skewed,
        // while the label is left plain.
        val numberChunk = Chunk(fields.number).apply {
            this.font = Font(font, this@WriteOffPdfWriter.titleFontSize)
        }
        val valueChunk = Chunk(PdfCellFactory.centerText(20, data.documentNumber)).apply {
            this.setSkew(0.7f, -3f)
            this.font = Font(font, this@WriteOffPdfWriter.titleFontSize)
        }
        val number = Paragraph().apply {
            this.alignment = Element.ALIGN_RIGHT
            this.add(numberChunk)
            this.add(valueChunk)
            this.spacingBefore = 40f
        }
        document.add(number)
    }

    /**
     * Creates the intro text entry
     *
     * @param font The font to be used
     * @param fields The fields to be populated
     *
     * @return [Paragraph] A paragraph with the information
     */
    private fun createSmallParagraph(font: BaseFont, fields: WriteoffPdfFields): Paragraph {
        return Paragraph(fields.description, Font(font, this.smallFontSize)).apply {
            this.alignment = Element.ALIGN_RIGHT
        }
    }

    /**
     * Loads the localized field labels
     *
     * @param resource The resources holding the strings
     *
     * @return [WriteoffPdfFields] The field labels
     */
    private fun loadFieldLabels(resource: Resources): WriteoffPdfFields {
        return WriteoffPdfFields(
                description = resource.getString(R.string.writeoff_pdf_description),
                formType = resource.getString(R.string.writeoff_pdf_formType),
                organization = resource.getString(R.string.writeoff_pdf_organization),
                iinBin = resource.getString(R.string.writeoff_pdf_iinBin),
                claim = resource.getString(R.string.writeoff_pdf_claim),
                orgHead = resource.getString(R.string.writeoff_pdf_orgHead),
                signFields = resource.getString(R.string.writeoff_pdf_signFields),
                date = resource.getString(R.string.writeoff_pdf_date),
                number = resource.getString(R.string.writeoff_pdf_number),
                title = resource.getString(R.string.writeoff_pdf_title),
                documentNumber = resource.getString(R.string.writeoff_pdf_documentNumber),
                createDate = resource.getString(R.string.writeoff_pdf_createDate),
                structure = resource.getString(R.string.writeoff_pdf_structure),
                reason = resource.getString(R.string.writeoff_pdf_reason),
                reasonDocumentName = resource.getString(R.string.writeoff_pdf_reasonDocumentName),
                reasonDocumentNumber = resource.getString(R.string.writeoff_pdf_reasonDocumentNumber),
                reasonDate = resource.getString(R.string.writeoff_pdf_reasonDate),
                charged = resource.getString(R.string.writeoff_pdf_charged),
                tableNumber = resource.getString(R.string.writeoff_pdf_tableNumber),
                tableName = resource.getString(R.string.writeoff_pdf_tableName),
                tableNumenclatureNumber = resource.getString(R.string.writeoff_pdf_tableNumenclatureNumber),
                tableAcquisitionDate = resource.getString(R.string.writeoff_pdf_tableAcquisitionDate),
                tableLifeTime = resource.getString(R.string.writeoff_pdf_tableLifeTime),
                tableMeasure = resource.getString(R.string.writeoff_pdf_tableMeasure),
                tableCount = resource.getString(R.string.writeoff_pdf_tableCount),
                tablePrice = resource.getString(R.string.writeoff_pdf_tablePrice),
                tableSum = resource.getString(R.string.writeoff_pdf_tableSum),
                tableReason = resource.getString(R.string.writeoff_pdf_tableReason),
                tableTotal = resource.getString(R.string.writeoff_pdf_tableTotal),
        )
    }

    /**
     * Adds the summary data to the document
     *
     * @param data The write-off data
     * @param font The font to be used
     * @param document The PDF we are populating
     * @param fields The fields to be populated
     */
    private fun addSummaryTable(data: WriteoffPdf, font: BaseFont, document: Document, fields: WriteoffPdfFields) {
        // Seven columns with relative widths 1:1:3:1:1:1:2. In row 1, the reason heading gets 3 in
        // the first factory argument and the other four headings get 2 in the second. Row 2 then
        // holds only three sub-headings and row 3 holds seven values. These counts fill the grid
        // when the first argument spans columns and the second spans rows.
        val table = PdfPTable(floatArrayOf(1f, 1f, 3f, 1f, 1f, 1f, 2f)).apply {
            this.widthPercentage = 20f
            this.setSpacingBefore(90f)
        }

        val bigFont = Font(font, this@WriteOffPdfWriter.largeFontSize)

        // Row 1
        table.addCell(PdfCellFactory.createTextCell(1, 2, Paragraph(fields.documentNumber, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 2, Paragraph(fields.createDate, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 2, Paragraph(fields.structure, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(3, 1, Paragraph(fields.reason, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 2, Paragraph(fields.charged, bigFont)))

        // Row 2
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(fields.reasonDocumentName, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(fields.reasonDocumentNumber, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(fields.reasonDate, bigFont)))

        // Row 3
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(data.documentNumber, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(DateUtils.formatDateTime(data.documentDate), bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph("", bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph("", bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph("", bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph("", bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph("", bigFont)))

        document.add(table)
    }

    /**
     * Creates the form type paragraph
     *
     * @param font The font to be used
     * @param fields The fields to be populated
     *
     * @return [Paragraph] A paragraph with the form type
     */
    private fun createMediumParagraph(font: BaseFont, fields: WriteoffPdfFields): Paragraph {
        return Paragraph(fields.formType, Font(font, this.mediumFontSize)).apply {
            this.alignment = Element.ALIGN_RIGHT
            this.spacingBefore = 10f
        }
    }

    /**
     * Adds the items table to the document
     *
     * @param data The write-off data
     * @param font The font to be used
     * @param document The PDF we are populating
     * @param fields The fields to be populated
     */
    private fun addItemsTable(data: WriteoffPdf, font: BaseFont, document: Document, fields: WriteoffPdfFields) {
        // Ten columns; the two 0.5 columns are the row number and the life-time column. Cells wrap
        // to a new row after every ten, so each row below must add exactly ten cells. Adding one
        // more or one fewer would shift every later cell into the wrong column.
        val table = PdfPTable(floatArrayOf(0.5f, 1f, 1f, 1f, 0.5f, 1f, 1f, 1f, 1f, 1f)).apply {
            this.widthPercentage = 20f
            this.setSpacingBefore(100f)
        }

        val bigFont = Font(font, this@WriteOffPdfWriter.largeFontSize)

        // Header row (row 1)
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(fields.tableNumber, bigFont)).apply {
            this.setRotation(90)
        })
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(fields.tableName, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(fields.tableNumenclatureNumber, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(fields.tableAcquisitionDate, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(fields.tableLifeTime, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(fields.tableMeasure, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(fields.tableCount, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(fields.tablePrice, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(fields.tableSum, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(fields.tableReason, bigFont)))

        // Column number row (row 2)
        for (idx in 1..10) {
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph("$idx", bigFont)))
        }

        // Entries
        var number = 1
        for (entry in data.list) {
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(number.toString(), bigFont)))
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(entry.name, bigFont)))
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(entry.shortCode, bigFont)))
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(entry.createDate, bigFont)))
            // The life-time column (5th) is left empty for each entry, as is the reason column
            // (10th) below.
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph("", bigFont)))
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(entry.measure, bigFont)))
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(entry.count, bigFont)))
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(entry.averagePrice, bigFont)))
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(entry.sum, bigFont)))
            table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph("", bigFont)))

            number++
        }

        // Empty cells before the total
        val emptyCell = PdfCellFactory.createTextCell(1, 1, Paragraph(""))
        emptyCell.border = Rectangle.NO_BORDER

        table.addCell(emptyCell)
        table.addCell(emptyCell)
        table.addCell(emptyCell)
        table.addCell(emptyCell)
        table.addCell(emptyCell)

        // Total cell
        val totalCell = PdfCellFactory.createTextCell(1, 1, Paragraph(fields.tableTotal, bigFont))
        totalCell.border = Rectangle.NO_BORDER

        // The five empty cells plus this label fill columns 1 to 6. This places totalCount under
        // the count column (7), "x" under price (8) and total under sum (9), with a blank cell
        // closing column 10.
        table.addCell(totalCell)
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(data.totalCount, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph("x", bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph(data.total, bigFont)))
        table.addCell(PdfCellFactory.createTextCell(1, 1, Paragraph("", bigFont)))

        document.add(table)
    }

    /**
     * Creates the table with the organization and its IIN/BIN
     *
     * @param data The write-off data
     * @param font The font to be used
     * @param fields The fields to be populated
     *
     * @return [PdfPTable] A table with the organization data
     */
    private fun addReasonTable(data: WriteoffPdf, font: BaseFont, fields: WriteoffPdfFields): PdfPTable {
        // Three columns weighted 13:3:4: the wide organization line, then the IIN/BIN label, then
        // the boxed value.
        val table = PdfPTable(3).apply {
            this.setSpacingBefore(100f)
            this.setWidths(intArrayOf(13, 3, 4))
        }

        // Organization name
        val organizationName = Chunk(fields.organization).apply {
            this.font = Font(font, this@WriteOffPdfWriter.mediumFontSize)
        }
        // Styled the same way as the document number in the header: centerText with width 20, then
        // skewed.
        val organizationValue = Chunk(PdfCellFactory.centerText(20, data.orgName)).apply {
            this.setSkew(0.7f, -3f)
            this.font = Font(font, this@WriteOffPdfWriter.mediumFontSize)
        }
        val organization = Paragraph().apply {
            this.add(organizationName)
            this.add(organizationValue)
            // The space after the organization line adds height to its borderless cell and to the
            // row it shares with the IIN/BIN cells.
            this.spacingAfter = 60f
        }
        val organizationCell = PdfPCell().apply {
            this.border = Rectangle.NO_BORDER
            this.addElement(organization)
        }
        table.addCell(organizationCell)

        // IIN/BIN
        val iinBinTitle = Paragraph(fields.iinBin, Font(font, this.largeFontSize)).apply {
            this.alignment = Element.ALIGN_RIGHT
            // The 10pt top spacing lowers the label inside its cell, relative to the value cell
            // beside it.
            this.spacingBefore = 10f
        }
        val iinBinCell = PdfPCell().apply {
            this.border = Rectangle.NO_BORDER
            this.addElement(iinBinTitle)
        }
        table.addCell(iinBinCell)

        val iinBinValue = Paragraph(data.orgBin, Font(font, this.largeFontSize)).apply {
            this.alignment = Element.ALIGN_CENTER
        }
        val iinBinValueCell = PdfPCell().apply {
            this.colspan = 5
            this.addElement(iinBinValue)
        }
        table.addCell(iinBinValueCell)
        return table
    }

    /**
     * Creates the title paragraph
     *
     * @param font The font to be used
     * @param fields The fields to be populated
     *
     * @return [Paragraph] A paragraph with the information
     */
    private fun createTitleParagraph(font: BaseFont, fields: WriteoffPdfFields): Paragraph {
        // The title is centred at 11pt and placed between the header and the summary table.
        return Paragraph(fields.title, Font(font, this@WriteOffPdfWriter.titleFontSize)).apply {
            this.alignment = Element.ALIGN_CENTER
        }
    }

    /**
     * Input to doWork. data fills every table and the header, language selects both the label
     * strings and the date argument order, and uri is the destination opened through the content
     * resolver.
     */
    data class Param(
        val data: WriteoffPdf,
        val language: AppLanguage,
        val uri: Uri,
    )
}
