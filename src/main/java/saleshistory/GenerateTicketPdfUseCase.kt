/*
 * Builds a receipt PDF for one stored ticket and writes it to a file in the app cache. doWork
 * loads the current user, their organization and the ticket detail, then opens an iText document
 * over an in-memory stream. It calls the add* helpers in receipt order: header, item lines and
 * payments, then client info and the fiscal block only when their ticket fields are non-empty.
 * Every helper appends paragraphs or tables to the same Document, using one loaded base font at 7
 * points, so all of them must run between open and close. After close, the buffered bytes are
 * copied to the cache file.
 */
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
import app.ticketdetail.model.TicketDetail
import app.ticketdetail.model.TicketItemDetail
import app.ticketdetail.GetTicketDetailUseCase
import user.GetCurrentUserUseCase
import app.util.DateUtils
import app.util.FontLoader
import app.util.formatFixed
import app.util.toScaledDecimal
import com.lowagie.text.Document
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.Image
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.BaseFont
import com.lowagie.text.pdf.PdfPTable
import com.lowagie.text.pdf.PdfWriter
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
 * Takes a ticket id and returns the written PDF File; the Context supplies localized strings, the
 * font asset and the cache directory.
 */
class GenerateTicketPdfUseCase(
    private val context: Context,
    private val qrCodeGenerateUseCase: QrCodeGenerator,
    private val getTicketDetailUseCase: GetTicketDetailUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
) : UseCase<GenerateTicketPdfUseCase.Param, File>() {

    companion object {
        /**
         * Point size used for every piece of text on the receipt, so all sections share one size.
         */
        private const val SMALL_FONT_SIZE = 7f
        /**
         * Margin in points applied to all four sides of the A4 page.
         */
        private const val PAGE_MARGIN = 16f
        /**
         * Every table spans the full width between the page margins.
         */
        private const val TABLE_WIDTH_PERCENT = 100f
    }

    /**
     * Declares Dispatchers.IO as the dispatcher for the base UseCase, since this work reads a font
     * asset and writes a file.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Only the ticket id is needed; everything else is looked up from it.
     */
    data class Param(val ticketId: String)


    /**
     * Each missing lookup stops generation with its own error type: no current user, a user
     * without an organization, or an unknown ticket id.
     */
    override suspend fun doWork(parameters: Param): File {
        val outputStream = ByteArrayOutputStream()
        val user = getCurrentUserUseCase.execute(Unit) ?: throw BaseError.UserNotFound
        val organization = user.organization ?: throw AuthError.OrganizationNotFound
        val ticketDetail =
            getTicketDetailUseCase.execute(GetTicketDetailUseCase.Param(parameters.ticketId))
                ?: throw SaleError.TicketNotFoundError

        val payment = ticketDetail.payments.firstOrNull { it.ticketId == ticketDetail.ticket.id }
        val items = ticketDetail.items

        val font = FontLoader.loadFont(context, FontFile.ARIAL_REGULAR)
        val qrCodeBitmap = qrCodeGenerateUseCase.execute(
            QrCodeGenerator.Param(ticketDetail.ticket.url ?: "https:\\")
        )

        val document = Document(PageSize.A4, PAGE_MARGIN, PAGE_MARGIN, PAGE_MARGIN, PAGE_MARGIN)
        /**
         * The writer must be attached before open, so that content added to the document is
         * encoded into outputStream.
         */
        PdfWriter.getInstance(document, outputStream)
        /**
         * After this point the add* helpers may append content; adding before open or after close
         * would fail.
         */
        document.open()

        addHeader(font, organization, ticketDetail, document)
        addItemLines(font, items, document)
        addPaymentSection(font, ticketDetail, document)
        /**
         * Client info is printed only for a non-null, non-empty customerXin, so ordinary anonymous
         * sales have no client row.
         */
        if (!ticketDetail.ticket.customerXin.isNullOrEmpty()) {
            addSpacer(document)
            addClientInfo(font, ticketDetail, document)
        }

        /**
         * A non-empty fiscalAttribute marks a fiscalized ticket; only then are the fiscal details,
         * footer, QR code and cashbox registration data appended, separated by ruled spacers.
         */
        if (!ticketDetail.ticket.fiscalAttribute.isNullOrEmpty()) {
            addSpacer(document)
            addFiscalDetails(font, ticketDetail, document)
            addSpacer(document)
            addFiscalFooter(font, document)
            addQrImage(qrCodeBitmap, document)
            addTaxInfo(font, ticketDetail, document)
        }

        /**
         * Closing finishes the PDF structure inside outputStream; copying before this would give
         * an incomplete file.
         */
        document.close()

        /**
         * The file name is fixed, so each call overwrites the previous ticket.pdf in the cache
         * directory.
         */
        val file = File(context.cacheDir, "ticket.pdf")
        val fileOutputStream = FileOutputStream(file)
        /**
         * use closes the file stream even if writeTo throws.
         */
        fileOutputStream.use { output -> outputStream.writeTo(output) }

        return file
    }

    /**
     * Encodes the QR bitmap as JPEG at maximum quality, because iText's Image.getInstance takes
     * encoded image bytes rather than an Android Bitmap.
     */
    private fun Bitmap.toJpegBytes(): ByteArray = ByteArrayOutputStream().also { stream ->
        compress(Bitmap.CompressFormat.JPEG, 100, stream)
    }.toByteArray()

    /**
     * Draws a horizontal rule: a one-column, full-width table whose single blank cell shows only
     * its bottom border.
     */
    private fun addSpacer(document: Document) {
        val table = PdfPTable(floatArrayOf(1f))
        table.setWidthPercentage(TABLE_WIDTH_PERCENT)
        val cell = PdfCellFactory.createTextCell(
            1, 1, Paragraph(" ")
        )
        cell.border = Rectangle.BOTTOM
        table.addCell(cell)
        document.add(table)
    }

    /**
     * Two equal columns: the client label on the left and the customer's XIN right-aligned, with
     * no cell borders.
     */
    private fun addClientInfo(
        font: BaseFont,
        ticketDetail: TicketDetail,
        document: Document,
    ) {
        val table = PdfPTable(floatArrayOf(1f, 1f))
        table.setWidthPercentage(TABLE_WIDTH_PERCENT)

        val normalFont = Font(font, SMALL_FONT_SIZE)
        val cellFactory = PdfCellFactory

        val clientCell = cellFactory.createTextCell(
            1, 1,
            Paragraph(context.getString(R.string.client), normalFont)
        )
        clientCell.horizontalAlignment = Element.ALIGN_LEFT
        clientCell.border = Rectangle.NO_BORDER
        table.addCell(clientCell)

        val clientNameCell = cellFactory.createTextCell(
            1, 1,
            Paragraph(ticketDetail.ticket.customerXin ?: "", normalFont)
        )
        clientNameCell.horizontalAlignment = Element.ALIGN_RIGHT
        clientNameCell.border = Rectangle.NO_BORDER
        table.addCell(clientNameCell)

        document.add(table)
    }

    /**
     * Writes the centered organization name and BIN or IIN line, then left-aligned ticket lines.
     * The fiscal shift and check number appear only for fiscal tickets, and the sale or return
     * title is added last.
     */
    private fun addHeader(
        font: BaseFont,
        organization: Organization,
        ticketDetail: TicketDetail,
        document: Document,
    ) {
        // A fifth digit of 4 or higher marks a BIN, anything lower an IIN
        val isBinFormat = organization.xin[4] >= '4'
        // RETURN_SELL gets the return title; every other sale type falls back to the plain sale
        // title.
        val headerText = when (ticketDetail.ticket.saleType) {
            SaleType.RETURN_SELL -> R.string.print_return_sale
            else -> R.string.print_sale
        }.let { context.resources.getString(it) }

        val orgInfoText =
            "${organization.name}\n${context.getString(if (isBinFormat) R.string.print_bin else R.string.print_iin)} ${organization.xin}"
        val orgParagraph = Paragraph(orgInfoText, Font(font, SMALL_FONT_SIZE))
        orgParagraph.alignment = Element.ALIGN_CENTER
        document.add(orgParagraph)

        if (!ticketDetail.ticket.fiscalAttribute.isNullOrEmpty()) {
            document.add(
                Paragraph(
                    context.getString(R.string.print_fiscal_shift, ticketDetail.ticket.fiscalShiftsId),
                    Font(font, SMALL_FONT_SIZE)
                )
            )
        }

        // The number sequence and the cashier share one paragraph; a ticket without a user prints
        // an empty cashier name.
        document.add(
            Paragraph(
                "${context.getString(R.string.print_fiscal_number, ticketDetail.ticket.numberSequence)}" +
                        "\n${context.getString(R.string.ticket_pdf_cashier, ticketDetail.user?.fullName ?: "")}",
                Font(font, SMALL_FONT_SIZE)
            )
        )

        if (!ticketDetail.ticket.fiscalAttribute.isNullOrEmpty()) {
            document.add(
                Paragraph(
                    context.getString(R.string.print_check_number, ticketDetail.ticket.fiscalAttribute),
                    Font(font, SMALL_FONT_SIZE)
                )
            )
        }

        document.add(Paragraph(headerText, Font(font, SMALL_FONT_SIZE)))
    }

    /**
     * A single centered line placed between the fiscal details and the QR code.
     */
    private fun addFiscalFooter(
        font: BaseFont,
        document: Document,
    ) {
        val paragraph =
            Paragraph(context.getString(R.string.print_fiscal_ticket_fp), Font(font, SMALL_FONT_SIZE))
        paragraph.alignment = Element.ALIGN_CENTER
        document.add(paragraph)
    }

    /**
     * One paragraph of five lines: fiscal attribute, formatted fiscal date, cashbox address,
     * fiscal operator name and the operator URL where the ticket can be checked. A null address
     * leaves an empty line so the line count stays the same.
     */
    private fun addFiscalDetails(
        font: BaseFont,
        ticketDetail: TicketDetail,
        document: Document,
    ) {
        document.add(
            Paragraph(
                "${context.getString(R.string.print_fiscal_attribute, ticketDetail.ticket.fiscalAttribute)}" +
                        "\n${
                            context.getString(
                                R.string.print_time_format,
                                DateUtils.formatDateTime(ticketDetail.ticket.fiscalDate)
                            )
                        }" +
                        "\n${ticketDetail.ticket.cashboxAddress ?: ""}" +
                        "\n${context.getString(R.string.print_operator_fiscal, ticketDetail.ticket.ofdName)}" +
                        "\n${context.getString(R.string.print_check_ticket, ticketDetail.ticket.ofdUrl)}",
                Font(font, SMALL_FONT_SIZE)
            )
        )
    }

    /**
     * Centered block of cashbox identification numbers printed under the QR code, ending with the
     * app name.
     */
    private fun addTaxInfo(
        font: BaseFont,
        ticketDetail: TicketDetail,
        document: Document,
    ) {
        val taxInfoText = "${context.getString(R.string.print_ink_ofd, ticketDetail.ticket.cashboxIdentityNumber)}\n" +
                "${context.getString(R.string.print_code_kgd_kkm, ticketDetail.ticket.cashboxRegistrationNumber)}\n" +
                "${context.getString(R.string.print_znm, ticketDetail.cashbox?.uniqueNumber)}\n" +
                context.getString(R.string.app_name)

        val taxParagraph = Paragraph(taxInfoText, Font(font, SMALL_FONT_SIZE))
        taxParagraph.alignment = Element.ALIGN_CENTER
        document.add(taxParagraph)
    }

    /**
     * Two-column table with one label and amount row per payment, followed by fixed rows for
     * change, discount and total. With no payments, only the three fixed rows are printed.
     */
    private fun addPaymentSection(
        font: BaseFont,
        ticketDetail: TicketDetail,
        document: Document,
    ) {
        val table = PdfPTable(floatArrayOf(1f, 1f))
        table.setWidthPercentage(TABLE_WIDTH_PERCENT)

        val normalFont = Font(font, SMALL_FONT_SIZE)
        val cellFactory = PdfCellFactory

        for (ticketPayment in ticketDetail.payments) {
            // CARD and MOBILE get their own labels; any other payment type is shown as cash.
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

            // The amount goes through toString before BigDecimal, so a double like 0.1 becomes
            // exactly 0.1 rather than its binary expansion.
            val paymentAmountCell = cellFactory.createTextCell(
                1, 1,
                Paragraph((BigDecimal(ticketPayment.amountWithoutChange.toString())).formatFixed(), normalFont)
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
            Paragraph((ticketDetail.ticket.returnAmount.toString().toScaledDecimal()).formatFixed(), normalFont)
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
            Paragraph(((ticketDetail.ticket.discount ?: 0.0).toString().toScaledDecimal()).formatFixed(), normalFont)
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
            Paragraph((ticketDetail.ticket.totalAmount.toString().toScaledDecimal()).formatFixed(), normalFont)
        )
        totalValueCell.horizontalAlignment = Element.ALIGN_RIGHT
        totalValueCell.border = Rectangle.NO_BORDER
        table.addCell(totalValueCell)

        document.add(table)
    }

    /**
     * Places the QR code centered at a fixed 70 by 70 points, whatever the bitmap's pixel size.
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

    private fun addItemLines(
        font: BaseFont,
        items: List<TicketItemDetail>,
        document: Document,
    ) {
        // The first column is twice the width of the second, leaving the wide left side for
        // descriptions and the narrow right side for amounts.
        val table = PdfPTable(floatArrayOf(1f, 0.5f))
        table.setWidthPercentage(TABLE_WIDTH_PERCENT)

        val normalFont = Font(font, SMALL_FONT_SIZE)
        val cellFactory = PdfCellFactory

        // Each item produces a fixed row sequence: a blank row, the 1-based position with the
        // product name, unit price with measure times count beside the line total, the name again,
        // the price label with the stored amount, and a blank row with a bottom border that
        // separates this item from the next.
        items.forEachIndexed { index, saleItem ->
            val ticketItem = saleItem.item
            val measure = saleItem.detail?.measure
            val product = saleItem.detail

            val emptyCellStart = cellFactory.createTextCell(
                2, 1, Paragraph(" ", normalFont)
            )
            emptyCellStart.border = Rectangle.NO_BORDER
            table.addCell(emptyCellStart)

            // Positions start at 1, so the third item is printed as "3" before its name.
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
                    "${(ticketItem.price.toString().toScaledDecimal()).formatFixed()} ${measure?.name ?: ""} x ${
                        (ticketItem.count.toString().toScaledDecimal()).formatFixed()
                    }",
                    normalFont
                )
            )
            priceCell.horizontalAlignment = Element.ALIGN_LEFT
            priceCell.border = Rectangle.NO_BORDER
            table.addCell(priceCell)

            // The line total is computed here as count times price; for example, price 150.0 and
            // count 2.0 give 300.0, which is then scaled and formatted.
            val totalCell = cellFactory.createTextCell(
                1,
                1,
                Paragraph(
                    ((ticketItem.count * ticketItem.price).toString().toScaledDecimal()).formatFixed(),
                    normalFont
                )
            )
            totalCell.horizontalAlignment = Element.ALIGN_RIGHT
            totalCell.border = Rectangle.NO_BORDER
            table.addCell(totalCell)

            val nameCell = cellFactory.createTextCell(
                2, 1, Paragraph(product?.catalogProduct?.displayName ?: "", normalFont)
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

            // Unlike the computed total above, this value is the item's stored amount field.
            val itemTotalValueCell = cellFactory.createTextCell(
                1,
                1,
                Paragraph((ticketItem.amount.toString().toScaledDecimal()).formatFixed(), normalFont)
            )
            itemTotalValueCell.horizontalAlignment = Element.ALIGN_RIGHT
            itemTotalValueCell.border = Rectangle.NO_BORDER
            table.addCell(itemTotalValueCell)

            val emptyCellEnd = cellFactory.createTextCell(
                2, 1, Paragraph(" ", normalFont)
            )
            // The bottom border on this trailing blank cell draws the separator line after each
            // item.
            emptyCellEnd.border = Rectangle.BOTTOM
            table.addCell(emptyCellEnd)
        }

        document.add(table)
    }
}
