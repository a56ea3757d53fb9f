package app.aldetia

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import app.acceptance3.AldeTia
import app.acceptance3.TransferNoteForm
import app.base.UseCase
import app.data.FontFile
import app.language.AppLanguage
import app.locale2.LocaleManager
import app.util.FontLoader
import app.util2.PdfCellFactory
import com.itextpdf.text.e0_2
import com.itextpdf.text.f0_2
import com.itextpdf.text.g0_2
import com.itextpdf.text.g_2
import com.itextpdf.text.j_2
import com.itextpdf.text.m_2
import com.itextpdf.text.pdf.b_2
import com.itextpdf.text.pdf.g2_2
import com.itextpdf.text.pdf.k2_2
import com.itextpdf.text.pdf.m3_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.R
import java.io.ByteArrayOutputStream

class AldeTiaGenerator(private val context: Context) :
    UseCase<AldeTiaGenerator.Param, Unit>() {
    /**
     * tellaRa defaults to false, which produces the acceptance title.
     */
    data class Param(
        public val data: AldeTia,
        public val language: AppLanguage,
        public val uri: Uri,
        public val tellaRa: Boolean = false,
    )

    /**
     * Font loading, PDF building and writing through the content resolver run on the IO dispatcher
     * rather than the caller's thread.
     */
    private val dispatcher = Dispatchers.IO

    /**
     * Three font sizes are used throughout: 6 for sign captions and the summary table, 7 for most
     * text, 8 for the IIN/BIN line.
     */
    private val smallSize = 6f
    private val normalSize = 7f
    private val largeSize = 8f

    override fun getDispatcher(): CoroutineDispatcher {
        return dispatcher
    }

    /**
     * Only the title depends on tellaRa: a supplier return gets its own title, and every
     * other label is the same for both documents.
     */
    private fun loadFields(res: Resources, tellaRa: Boolean) = TransferNoteForm(
        description = res.getString(R.string.acceptance_pdf_description),
        formType = res.getString(R.string.acceptance_pdf_formType),
        organization = res.getString(R.string.acceptance_pdf_organization),
        iinBin = res.getString(R.string.acceptance_pdf_iinBin),
        documentNumber = res.getString(R.string.acceptance_pdf_documentNumber),
        date = res.getString(R.string.acceptance_pdf_date),
        title = if (tellaRa) {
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
     * Six cells added in pairs fill the rows left then right: allowed / by attorney, chief
     * accountant / issued, release / stocks received.
     */
    private fun addSignatureSection(
        baseFont: b_2,
        baseFontBold: b_2,
        baseFontItalic: b_2,
        document: j_2,
        fields: TransferNoteForm,
    ) {
        val normalTable = k2_2(2)
        normalTable.z0(100f)
        val font = m_2(baseFont, normalSize)

        val allowed = f0_2()
        allowed.add(g0_2(fields.vacationAllowed, font))
        allowed.add(g0_2(fields.vacationAllowedSign, m_2(baseFontItalic, smallSize)))
        val allowedCell = g2_2(allowed)
        allowedCell.H0(10f)
        allowedCell.J0(10f)
        allowedCell.R(8)
        normalTable.a(allowedCell)

        val byAttorneyParagraph = f0_2()
        byAttorneyParagraph.n0(font)
        byAttorneyParagraph.add(g0_2(fields.byAttorney))
        val byAttorney = g2_2(byAttorneyParagraph)
        byAttorney.I0(10f)
        byAttorney.R(0)
        normalTable.a(byAttorney)

        val mainAccountant = f0_2()
        mainAccountant.add(g0_2(fields.mainAccountant, font))
        // Underlined blank space for the signature
        val notProvided = g_2(PdfCellFactory.centerText(35, fields.notProvided).toString())
            .B(0.4F, -1.2F)
        notProvided.t(m_2(baseFont, smallSize))
        mainAccountant.add(notProvided)
        mainAccountant.add(g0_2(fields.mainAccountantSign, m_2(baseFontItalic, smallSize)))
        mainAccountant.add(g0_2(fields.signPlace, m_2(baseFontBold, smallSize)))
        val byAttorney2 = g2_2(mainAccountant)
        byAttorney2.H0(10f)
        byAttorney2.J0(10f)
        byAttorney2.R(8)
        normalTable.a(byAttorney2)

        val issuedPhrase = g0_2(fields.issued, font)
        f0_2().n0(font)
        // The "issued" cell is built empty and then receives its two phrases, both in the regular
        // font.
        val issued = g2_2()
        issued.a0(issuedPhrase)
        issued.a0(g0_2(fields.issued2, font))
        issued.I0(10f)
        issued.R(0)
        normalTable.a(issued)

        val release = f0_2()
        release.add(g0_2(fields.release, font))
        release.add(g0_2(fields.releaseSign, m_2(baseFontItalic, smallSize)))
        val byAttorney3 = g2_2(release)
        byAttorney3.J0(10f)
        byAttorney3.R(8)
        normalTable.a(byAttorney3)

        val stocksReceived = f0_2()
        stocksReceived.add(g0_2(fields.stocksReceived, font))
        stocksReceived.add(g0_2(fields.stocksReceivedSign, m_2(baseFontItalic, smallSize)))
        val byAttorney4 = g2_2(stocksReceived)
        byAttorney4.I0(10f)
        byAttorney4.R(0)
        normalTable.a(byAttorney4)

        document.i(normalTable)
    }

    private fun createDescriptionBlock(
        baseFontItalic: b_2,
        fields: TransferNoteForm,
    ): f0_2 {
        val description = f0_2(fields.description, m_2(baseFontItalic, normalSize))
        description.U0(1)
        description.X0(380f)
        return description
    }

    private fun createNoteBlock(baseFontBold: b_2, fields: TransferNoteForm): f0_2 {
        val title = f0_2(fields.title, m_2(baseFontBold, normalSize))
        title.U0(1)
        return title
    }

    private fun createMetaInfoTable(
        data: AldeTia,
        baseFont: b_2,
        fields: TransferNoteForm,
    ): k2_2 {
        // Three cells make up the single row: organization name line, the IIN/BIN label, then
        // data.organizationXin.
        val metadata = k2_2(3)
        metadata.z0(100f)
        metadata.B0(intArrayOf(13, 3, 4))
        val organization = g_2(fields.organization)
        organization.t(m_2(baseFont, normalSize))
        // The name is passed through centerText with 20 before being placed after the organization
        // label.
        val organizationName = g_2(PdfCellFactory.centerText(20, data.organizationName))
            .B(0.7F, -3f)
        organizationName.t(m_2(baseFont, normalSize))
        val organizationParagraph = f0_2()
        organizationParagraph.add(organization)
        organizationParagraph.add(organizationName)
        val organizationCell = g2_2()
        organizationCell.R(0)
        organizationCell.a0(organizationParagraph)
        metadata.a(organizationCell)

        val iinBin = f0_2(fields.iinBin, m_2(baseFont, largeSize))
        iinBin.U0(2)
        iinBin.Y0(10f)
        val iinBinCell = g2_2()
        iinBinCell.R(0)
        iinBinCell.a0(iinBin)
        metadata.a(iinBinCell)

        val organizationXin = f0_2(data.organizationXin, m_2(baseFont, largeSize))
        organizationXin.U0(1)
        val organizationXinCell = g2_2()
        organizationXinCell.N0(5)
        organizationXinCell.a0(organizationXin)
        metadata.a(organizationXinCell)
        return metadata
    }

    private fun createSenderReceiverTable(
        data: AldeTia,
        baseFont: b_2,
        fields: TransferNoteForm,
    ): k2_2 {
        // Cells fill the rows in order: the two labels first, then data.documentNumber and
        // data.documentDate, so each value stays under its label.
        val senderReceiver = k2_2(2)
        senderReceiver.z0(25f)
        senderReceiver.p0(2)

        val docNumber = f0_2(fields.documentNumber, m_2(baseFont, normalSize))
        docNumber.U0(1)
        val docNumberCell = g2_2()
        docNumberCell.a0(docNumber)
        docNumberCell.N0(1)
        senderReceiver.a(docNumberCell)

        val docDate = f0_2(fields.date, m_2(baseFont, normalSize))
        docDate.U0(1)
        val docDateCell = g2_2()
        docDateCell.a0(docDate)
        docDateCell.N0(1)
        senderReceiver.a(docDateCell)

        val documentNumber = f0_2(data.documentNumber, m_2(baseFont, normalSize))
        documentNumber.U0(1)
        val documentNumberCell = g2_2()
        documentNumberCell.a0(documentNumber)
        documentNumberCell.N0(1)
        senderReceiver.a(documentNumberCell)

        val documentDate = f0_2(data.documentDate, m_2(baseFont, normalSize))
        documentDate.U0(1)
        val documentDateCell = g2_2()
        documentDateCell.a0(documentDate)
        documentDateCell.N0(1)
        senderReceiver.a(documentDateCell)
        return senderReceiver
    }

    /**
     * Builds the line with the count and sum written in words. Each label is followed by 4
     * non-breaking spaces, then a blank run of 30 after the count and 93 after the sum. The
     * non-breaking spaces keep each run from being split or collapsed at a wrap.
     */
    private fun createSignatureLine(baseFont: b_2, fields: TransferNoteForm): f0_2 {
        val paragraph = f0_2()
        paragraph.n0(m_2(baseFont, normalSize))
        paragraph.add(g_2(fields.totalCountInWords))
        paragraph.add(g_2(PdfCellFactory.nbspPadding(4)))
        paragraph.add(g_2(PdfCellFactory.nbspPadding(30)).B(0.7F, -3f))
        paragraph.add(g_2("     "))
        paragraph.add(g_2(fields.totalSumInWords))
        paragraph.add(g_2(PdfCellFactory.nbspPadding(4)))
        paragraph.add(g_2(PdfCellFactory.nbspPadding(93)).B(0.7F, -3f))
        paragraph.U0(0)
        paragraph.Y0(10f)
        return paragraph
    }

    private fun addGoodsTable(
        data: AldeTia,
        baseFont: b_2,
        document: j_2,
        fields: TransferNoteForm,
    ) {
        // Nine relative column widths. The header spans, the numbering row, every item row and the
        // totals row must each fill exactly nine columns, or rows shift.
        val goodTable = k2_2(floatArrayOf(0.7f, 2f, 0.8f, 0.8f, 1f, 1f, 1f, 1f, 1f))
        goodTable.z0(100f)
        val font = m_2(baseFont, normalSize)
        goodTable.a(PdfCellFactory.createCell(1, 2, f0_2(fields.tableNumber, font)))
        goodTable.a(PdfCellFactory.createCell(1, 2, f0_2(fields.tableName, font)))
        goodTable.a(PdfCellFactory.createCell(1, 2, f0_2(fields.tableNomenclatureNumber, font)))
        goodTable.a(PdfCellFactory.createCell(1, 2, f0_2(fields.tableMeasure, font)))
        goodTable.a(PdfCellFactory.createCell(2, 1, f0_2(fields.tableCount, font)))
        goodTable.a(PdfCellFactory.createCell(1, 2, f0_2(fields.price, font)))
        goodTable.a(PdfCellFactory.createCell(1, 2, f0_2(fields.priceWithVat, font)))
        goodTable.a(PdfCellFactory.createCell(1, 2, f0_2(fields.priceVat, font)))
        // These two headings come after the spanning headings so they sit under the count heading,
        // matching the two count values in each item row.
        goodTable.a(PdfCellFactory.createCell(1, 1, f0_2(fields.tableSubjectToLeave, font)))
        goodTable.a(PdfCellFactory.createCell(1, 1, f0_2(fields.released, font)))
        // Column numbering row
        for (i in 1..9) {
            goodTable.a(PdfCellFactory.createCell(1, 1, f0_2(i.toString(), font)))
        }
        // Row numbers start at 1. With no items, only the header, numbering and totals rows are
        // emitted.
        var n = 1
        for (product in data.items) {
            goodTable.a(PdfCellFactory.createCell(1, 1, f0_2(n.toString(), font)))
            goodTable.a(PdfCellFactory.createCell(1, 1, f0_2(product.name, font)))
            goodTable.a(PdfCellFactory.createCell(1, 1, f0_2(product.shortCode, font)))
            goodTable.a(PdfCellFactory.createCell(1, 1, f0_2(product.measure, font)))
            goodTable.a(PdfCellFactory.createCell(1, 1, f0_2(product.countSubjectToLeave, font)))
            goodTable.a(PdfCellFactory.createCell(1, 1, f0_2(product.countReleased, font)))
            // product.total goes under the price-with-VAT heading, and the ninth column always
            // shows "0.00".
            goodTable.a(PdfCellFactory.createCell(1, 1, f0_2(product.price, font)))
            goodTable.a(PdfCellFactory.createCell(1, 1, f0_2(product.total, font)))
            goodTable.a(PdfCellFactory.createCell(1, 1, f0_2("0.00", font)))
            n++
        }
        // The same cell object pads the first three columns of the totals row, so the total label
        // lands in the fourth column.
        val emptyCell = PdfCellFactory.createCell(1, 1, f0_2(""))
        emptyCell.R(0)
        goodTable.a(emptyCell)
        goodTable.a(emptyCell)
        goodTable.a(emptyCell)
        val totalCell = PdfCellFactory.createCell(1, 1, f0_2(fields.total, font))
        totalCell.R(0)
        goodTable.a(totalCell)
        goodTable.a(PdfCellFactory.createCell(1, 1, f0_2(data.totalCountSubjectToLeave, font)))
        goodTable.a(PdfCellFactory.createCell(1, 1, f0_2(data.totalCountReleased, font)))
        // Price is left blank in the totals row. Only the counts, the total sum and the fixed
        // "0.00" are filled in.
        goodTable.a(PdfCellFactory.createCell(1, 1, f0_2("", font)))
        goodTable.a(PdfCellFactory.createCell(1, 1, f0_2(data.total, font)))
        goodTable.a(PdfCellFactory.createCell(1, 1, f0_2("0.00", font)))
        document.i(goodTable)
    }

    private fun createOrganizationBlock(baseFont: b_2, fields: TransferNoteForm): f0_2 {
        val formType = f0_2(fields.formType, m_2(baseFont, normalSize))
        formType.U0(2)
        return formType
    }

    private fun addSummaryTable(
        data: AldeTia,
        baseFont: b_2,
        document: j_2,
        fields: TransferNoteForm,
    ) {
        // Five columns. The five labels form the first row and the five values the second, in the
        // same order.
        val summaryTable = k2_2(floatArrayOf(1.5f, 1.5f, 1f, 1f, 1f))
        summaryTable.t0(20f)
        summaryTable.z0(100f)
        val font = m_2(baseFont, smallSize)

        summaryTable.a(PdfCellFactory.createCell(1, 1, f0_2(fields.sender, font)))
        summaryTable.a(PdfCellFactory.createCell(1, 1, f0_2(fields.receiver, font)))
        summaryTable.a(PdfCellFactory.createCell(1, 1, f0_2(fields.responsible, font)))
        summaryTable.a(PdfCellFactory.createCell(1, 1, f0_2(fields.transportOrg, font)))
        summaryTable.a(PdfCellFactory.createCell(1, 1, f0_2(fields.consignmentNote, font)))
        summaryTable.a(PdfCellFactory.createCell(1, 1, f0_2(data.supplierName, font)))
        summaryTable.a(PdfCellFactory.createCell(1, 1, f0_2(data.organizationName, font)))
        // Responsible person, transport organization and consignment note are always printed
        // blank.
        summaryTable.a(PdfCellFactory.createCell(1, 1, f0_2("", font)))
        summaryTable.a(PdfCellFactory.createCell(1, 1, f0_2("", font)))
        summaryTable.a(PdfCellFactory.createCell(1, 1, f0_2("", font)))
        document.i(summaryTable)
    }

    /**
     * The PDF is built in an in-memory buffer and copied to the target only after the document is
     * closed, so the target never receives a partial file. If openOutputStream returns null,
     * nothing is written and no error is raised.
     */
    override suspend fun doWork(params: Param) {
        val outputStream = ByteArrayOutputStream()
        val data = params.data
        // Labels come from resources localized to params.language, so the document's language does
        // not follow the device locale.
        val localizedContext = LocaleManager.createLocalizedContext(context, params.language)
        val res = localizedContext.resources
        val fields = loadFields(res, params.tellaRa)
        val baseFont = FontLoader.loadFont(context, FontFile.ARIAL_REGULAR)
        val baseFontItalic = FontLoader.loadFont(context, FontFile.ARIAL_ITALIC)
        val baseFontBold = FontLoader.loadFont(context, FontFile.ARIAL_BOLD)
        val document = j_2(e0_2.k)
        m3_2.i0(document, outputStream)
        document.a()

        // Blocks are added top to bottom in page order; moving a call moves that block on the
        // page.
        document.i(createDescriptionBlock(baseFontItalic, fields))
        val newLine = g_2.J
        document.i(newLine)
        document.i(createOrganizationBlock(baseFont, fields))

        document.i(newLine)
        document.i(createMetaInfoTable(data, baseFont, fields))
        document.i(newLine)
        document.i(createSenderReceiverTable(data, baseFont, fields))

        document.i(createNoteBlock(baseFontBold, fields))
        document.i(newLine)
        addSummaryTable(data, baseFont, document, fields)

        document.i(newLine)
        addGoodsTable(data, baseFont, document, fields)

        document.i(createSignatureLine(baseFont, fields))
        document.i(newLine)
        addSignatureSection(baseFont, baseFontBold, baseFontItalic, document, fields)

        // Closing comes before the copy below so the buffer holds the complete document.
        document.close()

        context.contentResolver.openOutputStream(params.uri)?.use {
            outputStream.writeTo(it)
        }
    }
}
