package saleshistory

import android.content.Context
import android.graphics.Bitmap
import app.base.UseCase
import app.common.Organization
import kz.soldanor.trinity.R
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.sale.SaleError
import app.data.FontFile
import app.ticket.TicketDetail
import app.ticket.TicketItem
import app.ticketdetail.GetTicketDetailUseCase
import user.GetCurrentUserUseCase
import app.util.DateUtils
import app.util.FontLoader
import app.util.formatFixed
import app.util.toScaledDecimal
import com.itextpdf.text.Document
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.PageSize
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Image
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.BaseFont
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.entity.PaymentType
import qr.halyk.QrCodeGenerator
import app.util2.PdfCellFactory

/**
 * Renders one ticket as an A4 receipt PDF and returns cacheDir/ticket.pdf. Every call reuses that
 * one file name, so each result replaces the last and concurrent calls write to the same file.
 */
class GenerateTicketPdfUseCase(
    private val context: Context,
    private val qrCodeGenerateUseCase: QrCodeGenerator,
    private val getTicketDetailUseCase: GetTicketDetailUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
) : UseCase<GenerateTicketPdfUseCase.Param, File>() {

    companion object {
        private const val SMALL_FONT_SIZE = 7f
        private const val PAGE_MARGIN = 16f
        private const val TABLE_WIDTH_PERCENT = 100f
    }

    private val dispatcher = Dispatchers.IO

    data class Param(val ticketId: String)

    override fun getDispatcher(): CoroutineDispatcher = dispatcher

    override suspend fun doWork(parameters: Param): File {
        // The whole PDF is built in memory first. The cache file is only opened after
        // document.close(), so a failure before then leaves any earlier ticket.pdf as it was.
        val outputStream = ByteArrayOutputStream()
        // Throws BaseError.UserNotFound, AuthError.OrganizationNotFound or
        // SaleError.TicketNotFoundError, in that order, before any rendering starts.
        val user = getCurrentUserUseCase.execute(Unit) ?: throw BaseError.UserNotFound
        val organization = user.organization ?: throw AuthError.OrganizationNotFound
        val ticketDetail =
            getTicketDetailUseCase.execute(GetTicketDetailUseCase.GetTicketDetailParams(parameters.ticketId))
                ?: throw SaleError.TicketNotFoundError

        val payment = ticketDetail.payments.firstOrNull { it.ticketId == ticketDetail.ticket.id }
        val items = ticketDetail.items

        val font = FontLoader.loadFont(context, FontFile.ARIAL_REGULAR)
        // The QR bitmap is built for every ticket, but it is only drawn in the fiscal block below.
        val qrCodeBitmap = qrCodeGenerateUseCase.execute(
            QrCodeGenerator.QrCodeParams(ticketDetail.ticket.qrUrl ?: "https:\\")
        )

        // A4 page with a 16 pt margin on all four sides.
        val document = Document(PageSize.A4, PAGE_MARGIN, PAGE_MARGIN, PAGE_MARGIN, PAGE_MARGIN)
        // The writer has to be attached before open() so that everything added afterwards is
        // encoded into outputStream.
        PdfWriter.getInstance(document, outputStream)
        document.open()

        addHeader(font, organization, ticketDetail, document)
        addItemLines(font, items, document)
        addPaymentSection(font, ticketDetail, document)
        // The client block appears only when a client name is present, so the helper's
        // empty-string fallback is never reached from here.
        if (!ticketDetail.ticket.clientName.isNullOrEmpty()) {
            addSpacer(document)
            addClientInfo(font, ticketDetail, document)
        }

        // A non-empty checkNumber decides whether the fiscal blocks are printed. The order inside
        // is fixed: details, rule, footer text, QR, tax info.
        if (!ticketDetail.ticket.checkNumber.isNullOrEmpty()) {
            addSpacer(document)
            addFiscalDetails(font, ticketDetail, document)
            addSpacer(document)
            addFiscalFooter(font, document)
            addQrImage(qrCodeBitmap, document)
            addTaxInfo(font, ticketDetail, document)
        }

        // close() finishes the PDF structure. Copying outputStream before this point would give an
        // incomplete file.
        document.close()

        val file = File(context.cacheDir, "ticket.pdf")
        val fileOutputStream = FileOutputStream(file)
        // use closes the file stream even if writeTo throws.
        fileOutputStream.use { output -> outputStream.writeTo(output) }

        return file
    }

    /**
     * Image.getInstance needs encoded image bytes, so the bitmap is compressed to JPEG at quality
     * 100.
     */
    private fun Bitmap.toJpegBytes(): ByteArray = ByteArrayOutputStream().also { stream ->
        compress(Bitmap.CompressFormat.JPEG, 100, stream)
    }.toByteArray()

    /**
     * Draws a full-width horizontal rule: a one-column table whose blank cell has only its bottom
     * border.
     */
    private fun addSpacer(document: Document) {
        val table = PdfPTable(floatArrayOf(1f))
        table.setWidthPercentage(TABLE_WIDTH_PERCENT)
        val cell = PdfCellFactory.instance.createTextCell(
            1, 1, Paragraph(" ")
        )
        cell.border = Rectangle.BOTTOM
        table.addCell(cell)
        document.add(table)
    }

    /**
     * Two equal columns, with the label on the left and the client name right-aligned.
     */
    private fun addClientInfo(
        font: BaseFont,
        ticketDetail: TicketDetail,
        document: Document,
    ) {
        val table = PdfPTable(floatArrayOf(1f, 1f))
        table.setWidthPercentage(TABLE_WIDTH_PERCENT)

        val normalFont = Font(font, SMALL_FONT_SIZE)
        val cellFactory = PdfCellFactory.instance

        val clientCell = cellFactory.createTextCell(
            1, 1,
            Paragraph(context.getString(R.string.client), normalFont)
        )
        clientCell.horizontalAlignment = Element.ALIGN_LEFT
        clientCell.border = Rectangle.NO_BORDER
        table.addCell(clientCell)

        val clientNameCell = cellFactory.createTextCell(
            1, 1,
            Paragraph(ticketDetail.ticket.clientName ?: "", normalFont)
        )
        clientNameCell.horizontalAlignment = Element.ALIGN_RIGHT
        clientNameCell.border = Rectangle.NO_BORDER
        table.addCell(clientNameCell)

        document.add(table)
    }

    /**
     * Header order: organization name with BIN/IIN, fiscal shift (fiscal tickets only), fiscal
     * number and cashier, check number (fiscal tickets only), then the sale or return title. xin
     * must have at least five characters, or the index below throws.
     */
    private fun addHeader(
        font: BaseFont,
        organization: Organization,
        ticketDetail: TicketDetail,
        document: Document,
    ) {
        // A fifth digit of 4 or higher marks a BIN, anything lower an IIN
        val isBinFormat = organization.xin[4].code >= 4
        // Only RETURN_SELL gets the return title. Every other sale type prints as a sale.
        val headerText = when (ticketDetail.ticket.saleType) {
            SaleType.RETURN_SELL -> R.string.print_return_sale
            else -> R.string.print_sale
        }.let { context.resources.getString(it) }

        val orgInfoText =
            "${organization.name}\n${context.getString(if (isBinFormat) R.string.print_bin else R.string.print_iin)} ${organization.xin}"
        val orgParagraph = Paragraph(orgInfoText, Font(font, SMALL_FONT_SIZE))
        orgParagraph.alignment = Element.ALIGN_CENTER
        document.add(orgParagraph)

        if (!ticketDetail.ticket.checkNumber.isNullOrEmpty()) {
            document.add(
                Paragraph(
                    context.getString(R.string.print_fiscal_shift, ticketDetail.ticket.shiftNumber),
                    Font(font, SMALL_FONT_SIZE)
                )
            )
        }

        document.add(
            Paragraph(
                "${context.getString(R.string.print_fiscal_number, ticketDetail.ticket.fiscalNumber)}" +
                        "\n${context.getString(R.string.ticket_pdf_cashier, ticketDetail.cashier?.fullName)}",
                Font(font, SMALL_FONT_SIZE)
            )
        )

        if (!ticketDetail.ticket.checkNumber.isNullOrEmpty()) {
            document.add(
                Paragraph(
                    context.getString(R.string.print_check_number, ticketDetail.ticket.checkNumber),
                    Font(font, SMALL_FONT_SIZE)
                )
            )
        }

        document.add(Paragraph(headerText, Font(font, SMALL_FONT_SIZE)))
    }

    private fun addFiscalFooter(
        font: BaseFont,
        document: Document,
    ) {
        val paragraph =
            Paragraph(context.getString(R.string.print_fiscal_ticket_fp), Font(font, SMALL_FONT_SIZE))
        paragraph.alignment = Element.ALIGN_CENTER
        document.add(paragraph)
    }

    private fun addFiscalDetails(
        font: BaseFont,
        ticketDetail: TicketDetail,
        document: Document,
    ) {
        document.add(
            Paragraph(
                "${context.getString(R.string.print_fiscal_attribute, ticketDetail.ticket.checkNumber)}" +
                        "\n${
                            context.getString(
                                R.string.print_time_format,
                                DateUtils.formatDateTime(ticketDetail.ticket.dateTime)
                            )
                        }" +
                        "\n${ticketDetail.ticket.fiscalSign}" +
                        "\n${context.getString(R.string.print_operator_fiscal, ticketDetail.ticket.operatorName)}" +
                        "\n${context.getString(R.string.print_check_ticket, ticketDetail.ticket.checkTicketNumber)}",
                Font(font, SMALL_FONT_SIZE)
            )
        )
    }

    private fun addTaxInfo(
        font: BaseFont,
        ticketDetail: TicketDetail,
        document: Document,
    ) {
        val taxInfoText = "${context.getString(R.string.print_ink_ofd, ticketDetail.ticket.inkOfd)}\n" +
                "${context.getString(R.string.print_code_kgd_kkm, ticketDetail.ticket.kgdKkmCode)}\n" +
                "${context.getString(R.string.print_znm, ticketDetail.cashbox?.uniqueNumber)}\n" +
                context.getString(R.string.app_name)

        val taxParagraph = Paragraph(taxInfoText, Font(font, SMALL_FONT_SIZE))
        taxParagraph.alignment = Element.ALIGN_CENTER
        document.add(taxParagraph)
    }

    /**
     * One row per payment, followed by change, discount and total rows, which are always present.
     * With no payments, only those three rows appear.
     */
    private fun addPaymentSection(
        font: BaseFont,
        ticketDetail: TicketDetail,
        document: Document,
    ) {
        val table = PdfPTable(floatArrayOf(1f, 1f))
        table.setWidthPercentage(TABLE_WIDTH_PERCENT)

        val normalFont = Font(font, SMALL_FONT_SIZE)
        val cellFactory = PdfCellFactory.instance

        for (ticketPayment in ticketDetail.payments) {
            // Any payment type other than CARD or MOBILE is labelled as cash.
            val paymentType = when (ticketPayment.paymentType) {
                PaymentType.CARD -> R.string.print_bank_card
                PaymentType.MOBILE -> R.string.mobile
                else -> R.string.print_cash
            }.let { context.resources.getString(it) }

            val paymentTypeCell = cellFactory.createTextCell(
                1, 1,
                Paragraph(paymentType, normalFont)
            )
            paymentTypeCell.horizontalAlignment = Element.ALIGN_LEFT
            paymentTypeCell.border = Rectangle.NO_BORDER
            table.addCell(paymentTypeCell)

            val paymentAmountCell = cellFactory.createTextCell(
                1, 1,
                Paragraph(formatFixed(BigDecimal(ticketPayment.amountWithoutChange.toString())), normalFont)
            )
            paymentAmountCell.horizontalAlignment = Element.ALIGN_RIGHT
            paymentAmountCell.border = Rectangle.NO_BORDER
            table.addCell(paymentAmountCell)
        }

        val changeCell = cellFactory.createTextCell(
            1, 1,
            Paragraph(context.getString(R.string.print_change), normalFont)
        )
        changeCell.horizontalAlignment = Element.ALIGN_LEFT
        changeCell.border = Rectangle.NO_BORDER
        table.addCell(changeCell)

        val changeValueCell = cellFactory.createTextCell(
            1, 1,
            Paragraph(formatFixed(ticketDetail.ticket.change.toString().toScaledDecimal()), normalFont)
        )
        changeValueCell.horizontalAlignment = Element.ALIGN_RIGHT
        changeValueCell.border = Rectangle.NO_BORDER
        table.addCell(changeValueCell)

        val discountCell = cellFactory.createTextCell(
            1, 1,
            Paragraph(context.getString(R.string.print_discount), normalFont)
        )
        discountCell.horizontalAlignment = Element.ALIGN_LEFT
        discountCell.border = Rectangle.NO_BORDER
        table.addCell(discountCell)

        val discountValueCell = cellFactory.createTextCell(
            1, 1,
            Paragraph(formatFixed(ticketDetail.ticket.discount.toString().toScaledDecimal()), normalFont)
        )
        discountValueCell.horizontalAlignment = Element.ALIGN_RIGHT
        discountValueCell.border = Rectangle.NO_BORDER
        table.addCell(discountValueCell)

        val totalCell = cellFactory.createTextCell(
            1, 1,
            Paragraph(context.getString(R.string.print_total), normalFont)
        )
        totalCell.horizontalAlignment = Element.ALIGN_LEFT
        totalCell.border = Rectangle.NO_BORDER
        table.addCell(totalCell)

        val totalValueCell = cellFactory.createTextCell(
            1, 1,
            Paragraph(formatFixed(ticketDetail.ticket.total.toString().toScaledDecimal()), normalFont)
        )
        totalValueCell.horizontalAlignment = Element.ALIGN_RIGHT
        totalValueCell.border = Rectangle.NO_BORDER
        table.addCell(totalValueCell)

        document.add(table)
    }

    /**
     * The QR code is scaled to 70×70 pt and centered, whatever the bitmap's pixel size.
     */
    private fun addQrImage(
        qrCodeBitmap: Bitmap,
        document: Document,
    ) {
        val qrCodeImage = Image.getInstance(qrCodeBitmap.toJpegBytes())
        qrCodeImage.scaleAbsolute(70f, 70f)
        qrCodeImage.alignment = Element.ALIGN_CENTER
        document.add(qrCodeImage)
    }

    /**
     * The columns are weighted 1 : 0.5, so the left column takes two thirds of the page width.
     * Each item adds, in order: a blank spacer, its 1-based number with the catalog name, price,
     * measure and quantity with their product, the item name, the price label with the stored item
     * total, and a closing cell with a bottom border that separates items.
     */
    private fun addItemLines(
        font: BaseFont,
        items: List<TicketItem>,
        document: Document,
    ) {
        val table = PdfPTable(floatArrayOf(1f, 0.5f))
        table.setWidthPercentage(TABLE_WIDTH_PERCENT)

        val normalFont = Font(font, SMALL_FONT_SIZE)
        val cellFactory = PdfCellFactory.instance

        items.forEachIndexed { index, saleItem ->
            val ticketItem = saleItem.item
            val measure = saleItem.product?.measure
            val product = saleItem.product

            val emptyCellStart = cellFactory.createTextCell(
                2, 1, Paragraph(" ", normalFont)
            )
            emptyCellStart.border = Rectangle.NO_BORDER
            table.addCell(emptyCellStart)

            val idCell = cellFactory.createTextCell(
                2,
                1,
                Paragraph("${index + 1} ${product?.catalogProduct?.displayName}", normalFont)
            )
            idCell.horizontalAlignment = Element.ALIGN_LEFT
            idCell.border = Rectangle.NO_BORDER
            table.addCell(idCell)

            val priceCell = cellFactory.createTextCell(
                1,
                1,
                Paragraph(
                    "${formatFixed(ticketItem.price.toString().toScaledDecimal())} ${measure?.name} x ${
                        formatFixed(ticketItem.quantity.toString().toScaledDecimal())
                    }",
                    normalFont
                )
            )
            priceCell.horizontalAlignment = Element.ALIGN_LEFT
            priceCell.border = Rectangle.NO_BORDER
            table.addCell(priceCell)

            val totalCell = cellFactory.createTextCell(
                1,
                1,
                Paragraph(
                    formatFixed((ticketItem.quantity * ticketItem.price).toString().toScaledDecimal()),
                    normalFont
                )
            )
            totalCell.horizontalAlignment = Element.ALIGN_RIGHT
            totalCell.border = Rectangle.NO_BORDER
            table.addCell(totalCell)

            val nameCell = cellFactory.createTextCell(
                2, 1, Paragraph(ticketItem.name, normalFont)
            )
            nameCell.horizontalAlignment = Element.ALIGN_LEFT
            nameCell.border = Rectangle.NO_BORDER
            table.addCell(nameCell)

            val itemTotalCell = cellFactory.createTextCell(
                1,
                1,
                Paragraph(context.getString(R.string.print_price), normalFont)
            )
            itemTotalCell.horizontalAlignment = Element.ALIGN_LEFT
            itemTotalCell.border = Rectangle.NO_BORDER
            table.addCell(itemTotalCell)

            val itemTotalValueCell = cellFactory.createTextCell(
                1,
                1,
                Paragraph(formatFixed(ticketItem.total.toString().toScaledDecimal()), normalFont)
            )
            itemTotalValueCell.horizontalAlignment = Element.ALIGN_RIGHT
            itemTotalValueCell.border = Rectangle.NO_BORDER
            table.addCell(itemTotalValueCell)

            val emptyCellEnd = cellFactory.createTextCell(
                2, 1, Paragraph(" ", normalFont)
            )
            emptyCellEnd.border = Rectangle.BOTTOM
            table.addCell(emptyCellEnd)
        }

        document.add(table)
    }
}
