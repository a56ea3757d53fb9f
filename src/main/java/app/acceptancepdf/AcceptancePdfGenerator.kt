/*
 * Renders an acceptance note, or a return-to-supplier note, for an AcceptancePdf as an A4 PDF
 * using OpenPDF, and writes it to a content URI. doWork drives the whole process: it resolves
 * label strings in the requested language, loads regular, italic and bold Arial fonts, then adds
 * blocks from top to bottom in a fixed order, so the order of calls is the order on the page. Each
 * builder method either returns an element for doWork to add, or adds its own table to the shared
 * Document. The whole file is built in memory first and is copied to the URI only after the
 * document is closed.
 */
package app.acceptancepdf

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import app.acceptance3.AcceptancePdf
import app.acceptance3.TransferNoteForm
import app.base.UseCase
import app.data.FontFile
import app.language.AppLanguage
import app.locale2.LocaleManager
import app.util.FontLoader
import app.util2.PdfCellFactory
import com.lowagie.text.Chunk
import com.lowagie.text.Document
import com.lowagie.text.Font
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.Phrase
import com.lowagie.text.pdf.BaseFont
import com.lowagie.text.pdf.PdfPCell
import com.lowagie.text.pdf.PdfPTable
import com.lowagie.text.pdf.PdfWriter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.R
import java.io.ByteArrayOutputStream

/**
 * Runs as a UseCase that takes Param as its input and returns Unit; the generated file is a side
 * effect written to the target URI.
 */
class AcceptancePdfGenerator(private val context: Context) :
    UseCase<AcceptancePdfGenerator.Param, Unit>() {
    /**
     * uri is the destination, opened through the ContentResolver. returnSupplier defaults to false
     * and only changes which title string loadFields picks; every other label and the layout stay
     * the same.
     */
    data class Param(
        public val data: AcceptancePdf,
        public val language: AppLanguage,
        public val uri: Uri,
        public val returnSupplier: Boolean = false,
    )

    /**
     * Font loading and file output block, so the work runs on the IO dispatcher.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Font sizes in points: 6 for signature hints and the summary table, 7 for most body text, 8
     * for the iinBin label and the organizationXin value.
     */
    private val smallSize = 6f
    private val normalSize = 7f
    private val largeSize = 8f

    /**
     * Reads every label from the given Resources, which doWork takes from a context localized to
     * Param.language, so the same layout prints in each app language. The only branch picks the
     * return-to-supplier title when returnSupplier is true.
     */
    private fun loadFields(res: Resources, returnSupplier: Boolean) = TransferNoteForm(
        description = res.getString(R.string.acceptance_pdf_description),
        formType = res.getString(R.string.acceptance_pdf_formType),
        organization = res.getString(R.string.acceptance_pdf_organization),
        iinBin = res.getString(R.string.acceptance_pdf_iinBin),
        documentNumber = res.getString(R.string.acceptance_pdf_documentNumber),
        date = res.getString(R.string.acceptance_pdf_date),
        title = if (returnSupplier) {
            res.getString(R.string.return_supplier_pdf_title)
        } else {
            res.getString(R.string.acceptance_pdf_title)
        },
        sender = res.getString(R.string.acceptance_pdf_sender),
        receiver = res.getString(R.string.acceptance_pdf_receiver),
        responsible = res.getString(R.string.acceptance_pdf_responsible),
        transportOrg = res.getString(R.string.acceptance_pdf_transportOrg),
        consignmentNote = res.getString(R.string.acceptance_pdf_consignmentNote),
        tableNumber = res.getString(R.string.acceptance_pdf_tableNumber),
        tableName = res.getString(R.string.acceptance_pdf_tableName),
        tableNomenclatureNumber = res.getString(R.string.acceptance_pdf_tableNomenclatureNumber),
        tableMeasure = res.getString(R.string.acceptance_pdf_tableMeasure),
        tableCount = res.getString(R.string.acceptance_pdf_tableCount),
        tableSubjectToLeave = res.getString(R.string.acceptance_pdf_tableSubjectToLeave),
        released = res.getString(R.string.acceptance_pdf_released),
        price = res.getString(R.string.acceptance_pdf_price),
        priceWithVat = res.getString(R.string.acceptance_pdf_priceWithVat),
        priceVat = res.getString(R.string.acceptance_pdf_priceVat),
        total = res.getString(R.string.acceptance_pdf_total),
        totalCountInWords = res.getString(R.string.acceptance_pdf_totalCountInWords),
        totalSumInWords = res.getString(R.string.acceptance_pdf_totalSumInWords),
        vacationAllowed = res.getString(R.string.acceptance_pdf_vacationAllowed),
        vacationAllowedSign = res.getString(R.string.acceptance_pdf_vacationAllowedSign),
        byAttorney = res.getString(R.string.acceptance_pdf_byAttorney),
        mainAccountant = res.getString(R.string.acceptance_pdf_mainAccountant),
        mainAccountantSign = res.getString(R.string.acceptance_pdf_mainAccountantSign),
        signPlace = res.getString(R.string.acceptance_pdf_signPlace),
        issued = res.getString(R.string.acceptance_pdf_issued),
        issued2 = res.getString(R.string.acceptance_pdf_issued2),
        release = res.getString(R.string.acceptance_pdf_release),
        releaseSign = res.getString(R.string.acceptance_pdf_releaseSign),
        stocksReceived = res.getString(R.string.acceptance_pdf_stocksReceived),
        stocksReceivedSign = res.getString(R.string.acceptance_pdf_stocksReceivedSign),
        notProvided = res.getString(R.string.acceptance_pdf_notProvided),
    )

    /**
     * Adds the signature block as a two-column table filled left to right, so the six cells land
     * in three rows: allowed/byAttorney, mainAccountant/issued, release/stocksReceived.
     * Left-column cells use border 8, which in OpenPDF draws only the right edge, forming a
     * vertical divider. Right-column cells have no border and are padded 10 on the left to clear
     * that divider.
     */
    private fun addSignatureSection(
        baseFont: BaseFont,
        baseFontBold: BaseFont,
        baseFontItalic: BaseFont,
        document: Document,
        fields: TransferNoteForm,
    ) {
        val normalTable = PdfPTable(2)
        normalTable.setWidthPercentage(100f)
        val font = Font(baseFont, normalSize)

        val allowed = Paragraph()
        allowed.add(Phrase(fields.vacationAllowed, font))
        allowed.add(Phrase(fields.vacationAllowedSign, Font(baseFontItalic, smallSize)))
        val allowedCell = PdfPCell(allowed)
        allowedCell.setPaddingBottom(10f)
        allowedCell.setPaddingRight(10f)
        allowedCell.setBorder(8)
        normalTable.addCell(allowedCell)

        val byAttorneyParagraph = Paragraph()
        byAttorneyParagraph.setFont(font)
        byAttorneyParagraph.add(Phrase(fields.byAttorney))
        val byAttorney = PdfPCell(byAttorneyParagraph)
        byAttorney.setPaddingLeft(10f)
        byAttorney.setBorder(0)
        normalTable.addCell(byAttorney)

        val mainAccountant = Paragraph()
        mainAccountant.add(Phrase(fields.mainAccountant, font))
        // Underlined blank space for the signature
        val notProvided = Chunk(PdfCellFactory.centerText(35, fields.notProvided).toString())
            .setUnderline(0.4F, -1.2F)
        // The blank is set in the small font; the italic hint and the bold sign-place label then
        // follow on the same line.
        notProvided.setFont(Font(baseFont, smallSize))
        mainAccountant.add(notProvided)
        mainAccountant.add(Phrase(fields.mainAccountantSign, Font(baseFontItalic, smallSize)))
        mainAccountant.add(Phrase(fields.signPlace, Font(baseFontBold, smallSize)))
        val byAttorney2 = PdfPCell(mainAccountant)
        byAttorney2.setPaddingBottom(10f)
        byAttorney2.setPaddingRight(10f)
        byAttorney2.setBorder(8)
        normalTable.addCell(byAttorney2)

        // The two issued phrases are added to the cell as separate elements rather than joined in
        // one paragraph, so each starts on its own line.
        val issuedPhrase = Phrase(fields.issued, font)
        Paragraph().setFont(font)
        val issued = PdfPCell()
        issued.addElement(issuedPhrase)
        issued.addElement(Phrase(fields.issued2, font))
        issued.setPaddingLeft(10f)
        issued.setBorder(0)
        normalTable.addCell(issued)

        val release = Paragraph()
        release.add(Phrase(fields.release, font))
        release.add(Phrase(fields.releaseSign, Font(baseFontItalic, smallSize)))
        val byAttorney3 = PdfPCell(release)
        byAttorney3.setPaddingRight(10f)
        byAttorney3.setBorder(8)
        normalTable.addCell(byAttorney3)

        val stocksReceived = Paragraph()
        stocksReceived.add(Phrase(fields.stocksReceived, font))
        stocksReceived.add(Phrase(fields.stocksReceivedSign, Font(baseFontItalic, smallSize)))
        val byAttorney4 = PdfPCell(stocksReceived)
        byAttorney4.setPaddingLeft(10f)
        byAttorney4.setBorder(0)
        normalTable.addCell(byAttorney4)

        document.add(normalTable)
    }

    /**
     * Italic description that is centred but pushed 380 points in from the left margin, so on an
     * A4 page (595 points wide) it fills a narrow column at the right edge.
     */
    private fun createDescriptionBlock(
        baseFontItalic: BaseFont,
        fields: TransferNoteForm,
    ): Paragraph {
        val description = Paragraph(fields.description, Font(baseFontItalic, normalSize))
        description.setAlignment(1)
        description.setIndentationLeft(380f)
        return description
    }

    /**
     * Bold, centred document title; which title it shows is decided earlier, in loadFields.
     */
    private fun createNoteBlock(baseFontBold: BaseFont, fields: TransferNoteForm): Paragraph {
        val title = Paragraph(fields.title, Font(baseFontBold, normalSize))
        title.setAlignment(1)
        return title
    }

    /**
     * Three columns with relative widths 13:3:4, which gives 65%, 15% and 20% of the page width.
     * Only the value cell on the right keeps its default border, which boxes the organizationXin
     * value next to the right-aligned iinBin label.
     */
    private fun createMetaInfoTable(
        data: AcceptancePdf,
        baseFont: BaseFont,
        fields: TransferNoteForm,
    ): PdfPTable {
        val metadata = PdfPTable(3)
        metadata.setWidthPercentage(100f)
        metadata.setWidths(intArrayOf(13, 3, 4))
        val organization = Chunk(fields.organization)
        organization.setFont(Font(baseFont, normalSize))
        // The organization name is passed through centerText with 20 and underlined 0.7 points
        // thick, 3 points below the baseline, so it reads like text written on a form line.
        val organizationName = Chunk(PdfCellFactory.centerText(20, data.organizationName))
            .setUnderline(0.7F, -3f)
        organizationName.setFont(Font(baseFont, normalSize))
        val organizationParagraph = Paragraph()
        organizationParagraph.add(organization)
        organizationParagraph.add(organizationName)
        val organizationCell = PdfPCell()
        organizationCell.setBorder(0)
        organizationCell.addElement(organizationParagraph)
        metadata.addCell(organizationCell)

        val iinBin = Paragraph(fields.iinBin, Font(baseFont, largeSize))
        iinBin.setAlignment(2)
        // Spacing of 10 before the label lowers it by 10 points within its borderless cell.
        iinBin.setSpacingBefore(10f)
        val iinBinCell = PdfPCell()
        iinBinCell.setBorder(0)
        iinBinCell.addElement(iinBin)
        metadata.addCell(iinBinCell)

        val organizationXin = Paragraph(data.organizationXin, Font(baseFont, largeSize))
        organizationXin.setAlignment(1)
        val organizationXinCell = PdfPCell()
        // Vertical alignment 5 centres the value vertically in its cell.
        organizationXinCell.setVerticalAlignment(5)
        organizationXinCell.addElement(organizationXin)
        metadata.addCell(organizationXinCell)
        return metadata
    }

    /**
     * A small 2x2 grid, 25% of the page width and pushed to the right edge. Because cells fill row
     * by row, the first row holds the documentNumber and date labels and the second row holds the
     * matching values from data.
     */
    private fun createSenderReceiverTable(
        data: AcceptancePdf,
        baseFont: BaseFont,
        fields: TransferNoteForm,
    ): PdfPTable {
        val senderReceiver = PdfPTable(2)
        senderReceiver.setWidthPercentage(25f)
        senderReceiver.setHorizontalAlignment(2)

        val docNumber = Paragraph(fields.documentNumber, Font(baseFont, normalSize))
        docNumber.setAlignment(1)
        val docNumberCell = PdfPCell()
        docNumberCell.addElement(docNumber)
        docNumberCell.setVerticalAlignment(1)
        senderReceiver.addCell(docNumberCell)

        val docDate = Paragraph(fields.date, Font(baseFont, normalSize))
        docDate.setAlignment(1)
        val docDateCell = PdfPCell()
        docDateCell.addElement(docDate)
        docDateCell.setVerticalAlignment(1)
        senderReceiver.addCell(docDateCell)

        val documentNumber = Paragraph(data.documentNumber, Font(baseFont, normalSize))
        documentNumber.setAlignment(1)
        val documentNumberCell = PdfPCell()
        documentNumberCell.addElement(documentNumber)
        documentNumberCell.setVerticalAlignment(1)
        senderReceiver.addCell(documentNumberCell)

        val documentDate = Paragraph(data.documentDate, Font(baseFont, normalSize))
        documentDate.setAlignment(1)
        val documentDateCell = PdfPCell()
        documentDateCell.addElement(documentDate)
        documentDateCell.setVerticalAlignment(1)
        senderReceiver.addCell(documentDateCell)
        return senderReceiver
    }

    /**
     * One left-aligned line with two labels, each followed by a short pad and an underlined blank
     * of nbspPadding 30 and 93 respectively, to be filled in by hand. Five plain spaces separate
     * the two halves.
     */
    private fun createSignatureLine(baseFont: BaseFont, fields: TransferNoteForm): Paragraph {
        val paragraph = Paragraph()
        paragraph.setFont(Font(baseFont, normalSize))
        paragraph.add(Chunk(fields.totalCountInWords))
        paragraph.add(Chunk(PdfCellFactory.nbspPadding(4)))
        paragraph.add(Chunk(PdfCellFactory.nbspPadding(30)).setUnderline(0.7F, -3f))
        paragraph.add(Chunk("     "))
        paragraph.add(Chunk(fields.totalSumInWords))
        paragraph.add(Chunk(PdfCellFactory.nbspPadding(4)))
        paragraph.add(Chunk(PdfCellFactory.nbspPadding(93)).setUnderline(0.7F, -3f))
        paragraph.setAlignment(0)
        paragraph.setSpacingBefore(10f)
        return paragraph
    }

    /**
     * Builds the nine-column goods table. The header only adds up to nine if createCell's first
     * argument spans columns and its second spans rows: four two-row cells, count spanning two
     * columns, then three more two-row cells make 9, and the second header row supplies the two
     * sub-columns under count. The width weights sum to 9.3, so the name column (weight 2) gets
     * about 21.5% of the table.
     */
    private fun addGoodsTable(
        data: AcceptancePdf,
        baseFont: BaseFont,
        document: Document,
        fields: TransferNoteForm,
    ) {
        val goodTable = PdfPTable(floatArrayOf(0.7f, 2f, 0.8f, 0.8f, 1f, 1f, 1f, 1f, 1f))
        goodTable.setWidthPercentage(100f)
        val font = Font(baseFont, normalSize)
        goodTable.addCell(PdfCellFactory.createCell(1, 2, Paragraph(fields.tableNumber, font)))
        goodTable.addCell(PdfCellFactory.createCell(1, 2, Paragraph(fields.tableName, font)))
        goodTable.addCell(PdfCellFactory.createCell(1, 2, Paragraph(fields.tableNomenclatureNumber, font)))
        goodTable.addCell(PdfCellFactory.createCell(1, 2, Paragraph(fields.tableMeasure, font)))
        goodTable.addCell(PdfCellFactory.createCell(2, 1, Paragraph(fields.tableCount, font)))
        goodTable.addCell(PdfCellFactory.createCell(1, 2, Paragraph(fields.price, font)))
        goodTable.addCell(PdfCellFactory.createCell(1, 2, Paragraph(fields.priceWithVat, font)))
        goodTable.addCell(PdfCellFactory.createCell(1, 2, Paragraph(fields.priceVat, font)))
        goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(fields.tableSubjectToLeave, font)))
        goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(fields.released, font)))
        // Column numbering row
        for (i in 1..9) {
            goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(i.toString(), font)))
        }
        // n numbers the items from 1 in list order. Every item adds exactly nine cells, which
        // keeps the rows aligned. The eighth cell holds product.total under the priceWithVat
        // header, and the ninth holds a fixed 0.00 under priceVat.
        var n = 1
        for (product in data.items) {
            goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(n.toString(), font)))
            goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(product.name, font)))
            goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(product.shortCode, font)))
            goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(product.measure, font)))
            goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(product.countSubjectToLeave, font)))
            goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(product.countReleased, font)))
            goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(product.price, font)))
            goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(product.total, font)))
            goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph("0.00", font)))
            n++
        }
        // Totals row: three borderless blanks and a borderless label cover the first four columns.
        // The count totals, a blank under price, data.total and a fixed 0.00 then complete the
        // nine. With no items, the totals row follows the numbering row directly.
        val emptyCell = PdfCellFactory.createCell(1, 1, Paragraph(""))
        emptyCell.setBorder(0)
        goodTable.addCell(emptyCell)
        goodTable.addCell(emptyCell)
        goodTable.addCell(emptyCell)
        val totalCell = PdfCellFactory.createCell(1, 1, Paragraph(fields.total, font))
        totalCell.setBorder(0)
        goodTable.addCell(totalCell)
        goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(data.totalCountSubjectToLeave, font)))
        goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(data.totalCountReleased, font)))
        goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph("", font)))
        goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(data.total, font)))
        goodTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph("0.00", font)))
        document.add(goodTable)
    }

    /**
     * Right-aligned form-type line at the top of the page.
     */
    private fun createOrganizationBlock(baseFont: BaseFont, fields: TransferNoteForm): Paragraph {
        val formType = Paragraph(fields.formType, Font(baseFont, normalSize))
        formType.setAlignment(2)
        return formType
    }

    /**
     * Five-column table weighted 1.5:1.5:1:1:1, which gives 25%, 25% and about 16.7% for each of
     * the rest. It has a header row of labels, then supplierName under sender, organizationName
     * under receiver, and blanks for the remaining three columns.
     */
    private fun addSummaryTable(
        data: AcceptancePdf,
        baseFont: BaseFont,
        document: Document,
        fields: TransferNoteForm,
    ) {
        val summaryTable = PdfPTable(floatArrayOf(1.5f, 1.5f, 1f, 1f, 1f))
        summaryTable.setSpacingBefore(20f)
        summaryTable.setWidthPercentage(100f)
        val font = Font(baseFont, smallSize)

        summaryTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(fields.sender, font)))
        summaryTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(fields.receiver, font)))
        summaryTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(fields.responsible, font)))
        summaryTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(fields.transportOrg, font)))
        summaryTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(fields.consignmentNote, font)))
        summaryTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(data.supplierName, font)))
        summaryTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph(data.organizationName, font)))
        summaryTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph("", font)))
        summaryTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph("", font)))
        summaryTable.addCell(PdfCellFactory.createCell(1, 1, Paragraph("", font)))
        document.add(summaryTable)
    }

    /**
     * Builds the PDF in a ByteArrayOutputStream. PdfWriter must be attached before open(), and
     * close() finishes the file, so writing to the URI happens only afterwards. Fonts load from
     * the base context, while strings come from the localized one.
     */
    override suspend fun doWork(params: Param) {
        val outputStream = ByteArrayOutputStream()
        val data = params.data
        val localizedContext = LocaleManager.createLocalizedContext(context, params.language)
        val res = localizedContext.resources
        val fields = loadFields(res, params.returnSupplier)
        val baseFont = FontLoader.loadFont(context, FontFile.ARIAL_REGULAR)
        val baseFontItalic = FontLoader.loadFont(context, FontFile.ARIAL_ITALIC)
        val baseFontBold = FontLoader.loadFont(context, FontFile.ARIAL_BOLD)
        val document = Document(PageSize.A4)
        PdfWriter.getInstance(document, outputStream)
        document.open()

        document.add(createDescriptionBlock(baseFontItalic, fields))
        // A NEWLINE chunk adds vertical space between blocks; the title follows the
        // sender/receiver table with no gap.
        val newLine = Chunk.NEWLINE
        document.add(newLine)
        document.add(createOrganizationBlock(baseFont, fields))

        document.add(newLine)
        document.add(createMetaInfoTable(data, baseFont, fields))
        document.add(newLine)
        document.add(createSenderReceiverTable(data, baseFont, fields))

        document.add(createNoteBlock(baseFontBold, fields))
        document.add(newLine)
        addSummaryTable(data, baseFont, document, fields)

        document.add(newLine)
        addGoodsTable(data, baseFont, document, fields)

        document.add(createSignatureLine(baseFont, fields))
        document.add(newLine)
        addSignatureSection(baseFont, baseFontBold, baseFontItalic, document, fields)

        document.close()

        // If the resolver returns null for the URI, nothing is written and no error is raised. use
        // closes the target stream even if writing fails.
        context.contentResolver.openOutputStream(params.uri)?.use {
            outputStream.writeTo(it)
        }
    }
}
