/*
 * Builds one sale or return receipt as a single ESC/POS byte array and does not send it anywhere.
 * Printer state goes first: the shared line-spacing flag that printLine reads, the paper size, a
 * code-page command and the optional Kanji-cancel command. Text follows in a fixed order: demo and
 * duplicate banners, organization, receipt number, shift, date, item blocks, payments, change,
 * optional discount and total. Every line is written with the configured charset. The
 * scrollingLines value and an optional partial cut close the output.
 */
package app.printer.escpos

import android.content.res.Resources
import app.common.PrinterSettings
import app.util2.formatDecimal
import app.receipt.model.ProductReceiptModel
import app.util.Formatters
import app.util.formatFixed
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.PaperSize
import kz.soldanor.trinity.entity.PaymentType
import printer.CashTapeModel
import printer.FontWeight

internal object ReceiptBuilder {

    fun buildReceipt(
        productReceiptModel: ProductReceiptModel,
        resources: Resources,
        printerSettings: PrinterSettings,
    ): ByteArray {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val outputStream = DataOutputStream(byteArrayOutputStream)

        // This is global state shared with printLine, and it stays set after this call returns, so
        // it must be assigned before the first line is written. When true, printLine switches to
        // wider spacing before each line feed.
        printer.PrinterSettings.enabled = printerSettings.lineSpacing

        // The when is used as a value, so it must cover every PaperSize; a new enum value fails to
        // compile until it is mapped here.
        val paperSize = when (printerSettings.paperSize) {
            PaperSize.SMALL -> CashTapeModel.CashTape57
            PaperSize.SMALL_LITE -> CashTapeModel.CashTape57Lite
            PaperSize.NORMAL_LITE -> CashTapeModel.CashTape80Lite
            PaperSize.NORMAL -> CashTapeModel.CashTape80
        }
        paperSize.findPaperSize().setPaperSize()

        // The code-page command comes before every text byte in the output.
        outputStream.write(buildCodePageCommand(printerSettings.codePageRu.toByte()))

        // cutPaper writes only PrinterCommands.CANCEL_KANJI, so this step sends that command ahead
        // of the text.
        if (printerSettings.isCanceledChineseMode) {
            outputStream.cutPaper()
        }

        // The demo and duplicate banners are checked independently, so both can print, with demo
        // first.
        if (productReceiptModel.isDemoMode) {
            writeLine(
                outputStream = outputStream,
                text = resources.getString(R.string.print_demo).centerText(),
                encoding = printerSettings.encoding.value
            )
        }

        if (productReceiptModel.isDuplicate) {
            writeLine(
                outputStream = outputStream,
                text = resources.getString(R.string.print_duplicate).centerText(),
                encoding = printerSettings.encoding.value
            )
        }

        // A missing organization or a null name still prints a centered empty line.
        writeLine(
            outputStream = outputStream,
            text = productReceiptModel.organization?.name.orEmpty().centerText(),
            encoding = printerSettings.encoding.value
        )
        // The sale type picks the format string applied to numberSequence, and this when must name
        // every SaleType.
        writeLine(
            outputStream = outputStream,
            text = resources.getString(
                when (productReceiptModel.ticketDetail.ticket.saleType) {
                    SaleType.SELL -> R.string.sale_number_format
                    SaleType.RETURN_SELL -> R.string.return_sale_number_format
                },
                productReceiptModel.ticketDetail.ticket.numberSequence
            ),
            encoding = printerSettings.encoding.value
        )
        writeLine(
            outputStream = outputStream,
            text = resources.getString(R.string.print_fiscal_shift, productReceiptModel.ticketDetail.ticket.fiscalShiftsId),
            encoding = printerSettings.encoding.value
        )
        writeLine(
            outputStream = outputStream,
            text = Formatters.formatDateTime(productReceiptModel.ticketDetail.ticket.createDate),
            encoding = printerSettings.encoding.value
        )
        writeLine(
            outputStream = outputStream,
            text = '-'.centerChar('-'),
            encoding = printerSettings.encoding.value
        )

        // Items whose detail is null print nothing, but index still advances, so printed positions
        // can skip. For example, if the second of three items lacks detail, the printout shows 1
        // and 3.
        productReceiptModel.ticketDetail.items.forEachIndexed { index, ticketItem ->
            ticketItem.detail?.let { productDetail ->
                writeLine(
                    outputStream = outputStream,
                    text = resources.getString(
                        R.string.receipt_product_position_format,
                        index + 1,
                        productDetail.catalogProduct.displayName
                    ),
                    encoding = printerSettings.encoding.value
                )
                // The left column holds count, measure name and unit price. The amount goes
                // through toString and BigDecimal before formatFixed.
                writeLine(
                    outputStream = outputStream,
                    text = formatTwoColumns(
                        leftText = resources.getString(
                            R.string.receipt_product_count_price_format,
                            ticketItem.item.count,
                            productDetail.measure?.displayName,
                            ticketItem.item.price
                        ),
                        rightText = resources.getString(
                            R.string.receipt_product_total_amount_format,
                            ticketItem.item.amount.toString().toBigDecimal().formatFixed()
                        )
                    ),
                    encoding = printerSettings.encoding.value
                )
                writeLine(
                    outputStream = outputStream,
                    text = formatTwoColumns(
                        leftText = resources.getString(
                            R.string.print_price
                        ),
                        rightText = resources.getString(
                            R.string.receipt_product_total_amount_format,
                            ticketItem.item.amount.toString().toBigDecimal().formatFixed()
                        )
                    ),
                    encoding = printerSettings.encoding.value
                )
                // Dotted separators go only between items, for example after indexes 0 and 1 of
                // three. The check uses the full list size, so a skipped last item still leaves a
                // separator above it.
                if (index < productReceiptModel.ticketDetail.items.size - 1) {
                    writeLine(
                        outputStream = outputStream,
                        text = '.'.centerChar('.'),
                        encoding = printerSettings.encoding.value
                    )
                }
            }
        }
        writeLine(
            outputStream = outputStream,
            text = '-'.centerChar('-'),
            encoding = printerSettings.encoding.value
        )

        // One line is printed per payment, in list order, and the payment-type when must cover
        // every PaymentType. amountWithoutChange is shown when positive, otherwise amount: 4200
        // without change on a 5000 payment shows 4200, while 0 shows 5000.
        productReceiptModel.ticketDetail.payments.forEach { payment ->
            writeLine(
                outputStream = outputStream,
                text = formatTwoColumns(
                    leftText = (resources.getString(
                        when (payment.paymentType) {
                            PaymentType.CASH -> R.string.print_cash
                            PaymentType.CARD -> R.string.print_bank_card
                            PaymentType.MOBILE -> R.string.mobile
                        }
                    ) + ":").padToWidth(FontWeight.Bold),
                    rightText = resources.getString(
                        R.string.receipt_product_total_amount_format,
                        if (payment.amountWithoutChange > 0) payment.amountWithoutChange else payment.amount
                    ).padToWidth(FontWeight.Bold)
                ),
                encoding = printerSettings.encoding.value
            )
        }

        // Change is always printed, even when returnAmount is zero.
        writeLine(
            outputStream = outputStream,
            text = formatTwoColumns(
                leftText = resources.getString(
                    R.string.print_change
                ).padToWidth(FontWeight.Bold),
                rightText = resources.getString(
                    R.string.receipt_product_total_amount_format,
                    productReceiptModel.ticketDetail.ticket.returnAmount.toString().toBigDecimal()
                ).padToWidth(FontWeight.Bold)
            ),
            encoding = printerSettings.encoding.value
        )
        // The discount line is skipped when discount is null or exactly 0.0; otherwise it shows
        // the discount with two decimals.
        if (productReceiptModel.ticketDetail.ticket.discount != null && productReceiptModel.ticketDetail.ticket.discount != 0.0) {
            writeLine(
                outputStream = outputStream,
                text = formatTwoColumns(
                    leftText = resources.getString(R.string.print_discount).padToWidth(FontWeight.Bold),
                    rightText = productReceiptModel.ticketDetail.ticket.discount.formatDecimal(2).padToWidth(FontWeight.Bold),
                ),
                encoding = printerSettings.encoding.value
            )
        }

        writeLine(
            outputStream = outputStream,
            text = formatTwoColumns(
                leftText = resources.getString(
                    R.string.total_two_dot
                ).padToWidth(FontWeight.Bold),
                rightText = resources.getString(
                    R.string.receipt_product_total_amount_format,
                    productReceiptModel.ticketDetail.ticket.netAmount.toString().toBigDecimal()
                ).padToWidth(FontWeight.Bold)
            ),
            encoding = printerSettings.encoding.value
        )

        // The scrollingLines value follows the total and comes before the optional cut.
        writeCommandValue(
            outputStream = outputStream,
            value = printerSettings.scrollingLines
        )

        // When pruningPrinter is set, feedAndPartialCut ends the output with the
        // feed-and-partial-cut command.
        if (printerSettings.pruningPrinter) {
            outputStream.feedAndPartialCut()
        }

        return byteArrayOutputStream.toByteArray()
    }
}
