/*
 * Builds the raw byte streams sent to an ESC/POS receipt printer: a sale or return receipt from a
 * TicketDetail, and an X or Z shift report from a Report. Both builders first store the
 * line-spacing flag and apply the paper model through the shared PrinterConfig, then write the
 * code-page command, and then append text through writeLine, which encodes each line with the
 * configured charset. The receipt ends with a QR code built either by buildQrBytes or by
 * buildOfdQrBytes, depending on PrinterConfig.printMode. Both builders finish with a feed of
 * scrollingLines lines and an optional partial cut. Report shift totals are turned into lines by
 * buildShiftSummary, whose layout depends on PrinterConfig.tapeModel and CHARS_PER_LINE.
 */
package app.printer.escpos

import android.content.res.Resources
import app.common.PrinterSettings
import app.common.User
import app.log.Log.logVerbose
import app.util.DateUtils
import app.util.Formatters
import app.util2.formatDecimal
import db.user.UserDaoProvider
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.OperationTypeSummary
import kz.soldanor.trinity.entity.PaperSize
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.entity.Report
import kz.soldanor.trinity.entity.ReportType
import kz.soldanor.trinity.service.checkPrinter.exception.NotImplementedException
import organization.data.OrganizationDaoProvider
import organization.data.OrganizationEntity
import printer.CashTapeModel
import printer.FontWeight
import printer.PrinterSettings as PrinterConfig
import app.ticketdetail.model.TicketDetail
import ui.preview.PreviewMode
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale

/**
 * Passes the count straight to the feedLines stream extension; buildReceipt calls it with
 * printerSettings.scrollingLines after the last text line.
 */
fun writeCommandValue(outputStream: DataOutputStream, value: Int) {
    outputStream.feedLines(value)
}
/**
 * Returns one self-contained command sequence: three fixed setup blocks, a store command carrying
 * the ASCII content, then the print command. The array is always payload size plus 41 bytes, so 20
 * characters give 61 bytes.
 */
fun buildQrBytes(qrContent: String): ByteArray {
    val cmd = 0x31
    val fc = 0x50
    val qr = qrContent.toByteArray(StandardCharsets.US_ASCII)
    // The stored length counts the content plus the three bytes that follow pl and ph in the
    // header (cmd, fc and 0x30). For ASCII content the character count equals the byte count of
    // qr.
    val times = qrContent.length + 3

    // Splits the length into a low and a high byte. Content of 20 characters gives times 23, so pl
    // is 23 and ph is 0. Content of 300 characters gives times 303, so pl is 47 (303 % 256) and ph
    // is 1. From 65533 characters upward, times / 256 reaches 256 and ph wraps in toByte.
    val pl =  (times % 256).toByte()
    val ph = (times / 256).toByte()

    // GS ( k commands: QR model 2, 5-dot modules and error correction L (as the image mode draws it), store, print
    val mode = byteArrayOf(0x1D, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00)
    val s1 = byteArrayOf(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, 0x05)
    val s2 = byteArrayOf(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x30)
    // Exactly eight bytes: 0x1D, the two characters of "(k", then pl, ph, cmd, fc and 0x30. This
    // matches the eight bytes reserved for it at offset 25.
    val header = byteArrayOf(0x1D) + "(k".toByteArray(StandardCharsets.US_ASCII) + pl + ph + cmd.toByte() + fc.toByte() + 0x30.toByte()
    val payload = qr
    val confirm = byteArrayOf(0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30)
    // Fixed-offset layout: 9 + 8 + 8 bytes of prefix blocks, the 8-byte store command, the data, then the 8-byte print command
    val data = ByteArray(payload.size + 33 + 8)
    // The offsets follow each other with no gaps: 0, 9, 17, 25, the payload at 33, and the final
    // command right after it. Changing any block's length means moving every later offset and the
    // size of data.
    System.arraycopy(mode, 0, data, 0, 9)
    System.arraycopy(s1, 0, data, 9, 8)
    System.arraycopy(s2, 0, data, 17, 8)
    System.arraycopy(header, 0, data, 25, 8)
    System.arraycopy(payload, 0, data, 33, payload.size)
    System.arraycopy(confirm, 0, data, 33 + payload.size, 8)
    return data
}

/**
 * Performs the same feed as writeCommandValue but is private; the report builder calls this one.
 */
private fun writeCommandValueRaw(stream: DataOutputStream, value: Int) {
    stream.feedLines(value)
}


/**
 * Every ESC character (U+001B) in the text is replaced by U+001C before encoding, so text taken
 * from data cannot put an ESC command into the printer stream. An encoding name that
 * Charset.forName does not accept throws instead of printing.
 */
fun writeLine(outputStream: DataOutputStream, text: String, encoding: String) {
    outputStream.printLine(text.replace('\u001B', '\u001C'), true, Charset.forName(encoding))
}

/**
 * Writes each element as its own line, in array order; it is used for the output of wrapLines.
 */
private fun writeLines(dataOutputStream: DataOutputStream, lines: Array<String>, encoding: String) {
    for (line in lines) {
        writeLine(dataOutputStream, line, encoding)
    }
}

private fun writeBytes(stream: DataOutputStream, bytes: ByteArray) {
    stream.write(bytes)
}

/**
 * Lays out a receipt from top to bottom: demo and duplicate markers, organization header, shift
 * and cashier data, the sale or return label, items, payments, totals, customer, a fiscal or
 * non-fiscal block, the QR code, cashbox identifiers, the app name, a feed and an optional cut.
 * All writes go to an in-memory stream, and the caller receives the whole receipt as one array.
 */
fun buildReceipt(user: User, ticketDetail: TicketDetail, isDuplicate: Boolean, isDemo: Boolean, printerSettings: PrinterSettings, resources: Resources): ByteArray {
    val ticket = ticketDetail.ticket
    val items = ticketDetail.items
    val payments = ticketDetail.payments
    val organization = user.organization

    // A user without an organization yields an empty array instead of a partial receipt.
    if (organization == null) return ByteArray(0)

    val orgValue = organization

    val baos = ByteArrayOutputStream()
    val dos = DataOutputStream(baos)

    // PrinterConfig is shared, so this value and the paper model set below stay in effect for any
    // later build until they are set again. Both builders set them before writing any text.
    PrinterConfig.enabled = printerSettings.lineSpacing

    // This when is used as a value and has no else branch, so a new PaperSize value will not
    // compile here until it is mapped.
    val model = when (printerSettings.paperSize) {
        PaperSize.SMALL -> CashTapeModel.CashTape57
        PaperSize.SMALL_LITE -> CashTapeModel.CashTape57Lite
        PaperSize.NORMAL -> CashTapeModel.CashTape80
        PaperSize.NORMAL_LITE -> CashTapeModel.CashTape80Lite
    }
    model.findPaperSize().setPaperSize()

    // The code page is selected before any text. toByte keeps only the low eight bits, so a
    // codePageRu of 300 would be sent as 44.
    dos.write(buildCodePageCommand(printerSettings.codePageRu.toByte()))

    if (printerSettings.isCanceledChineseMode) {
        dos.cutPaper()
    }

    if (isDemo) {
        writeLine(dos, resources.getString(R.string.print_demo).centerText(), printerSettings.encoding.value)
    }

    if (isDuplicate) {
        writeLine(dos, resources.getString(R.string.print_duplicate).centerText(), printerSettings.encoding.value)
    }

    // Long organization names are split by wrapLines, and each piece is centred on its own line.
    for (line in orgValue.name.wrapLines()) {
        writeLine(dos, line.centerText(), printerSettings.encoding.value)
    }

    // The fifth digit of a BIN is above 3, for an IIN it is 0..3
    val isBin = orgValue.xin[4] > '3'
    // xin must have at least five characters, because reading xin[4] on a shorter string throws.
    // If the fifth character is '7', the BIN label is printed; if it is '2', the IIN label is
    // printed.
    writeLine(dos, ((if (isBin) resources.getString(R.string.print_bin) else resources.getString(R.string.print_iin)) + " " + orgValue.xin).centerText(), printerSettings.encoding.value)

    if (orgValue.signVAT) {
        writeLine(dos, resources.getString(R.string.print_nds, orgValue.seriesVAT, orgValue.numberVAT), printerSettings.encoding.value)
    }

    writeLine(dos, resources.getString(R.string.print_fiscal_shift, ticket.fiscalShiftsId), printerSettings.encoding.value)
    writeLine(dos, resources.getString(R.string.print_fiscal_number, ticket.numberSequence), printerSettings.encoding.value)
    writeLine(dos, resources.getString(R.string.print_cashier, ticketDetail.user?.fullName), printerSettings.encoding.value)
    writeLine(dos, resources.getString(R.string.print_check_number, ticket.fiscalAttribute), printerSettings.encoding.value)

    // Only RETURN_SELL gets the return label; every other SaleType prints the sale label.
    val saleTypeResId: Int = when (ticket.saleType) {
        SaleType.RETURN_SELL -> R.string.print_return_sale
        else -> R.string.print_sale
    }

    writeLine(dos, resources.getString(saleTypeResId), printerSettings.encoding.value)
    writeLine(dos, "-".centerText('-'), printerSettings.encoding.value)

    // Each item gets its numbered product name wrapped over lines, then a line with count, unit
    // and unit price against the line total, then the mark when present, then the price label
    // against the same total. A dotted separator goes between items but not after the last. For
    // example, count 2 and price 150.0 show 300.00 on both right-hand sides.
    for (i in items.indices) {
        val ticketItem = items[i].item
        val jobItem = items[i].detail
        writeLines(dos, ((i + 1).toString() + " " + jobItem?.catalogProduct?.displayName).wrapLines(), printerSettings.encoding.value)
        writeLine(dos, (ticketItem.count.toString() + " " + jobItem?.measure?.displayName + "" + ticketItem.price.formatDecimal(2)).rightAlign((ticketItem.count * ticketItem.price).formatDecimal(2)), printerSettings.encoding.value)
        val itemName = ticketItem.mark
        if (itemName != null && itemName.isNotEmpty()) {
            writeLine(dos, itemName.toString(), printerSettings.encoding.value)
        }
        writeLine(dos, resources.getString(R.string.print_price).rightAlign((ticketItem.count * ticketItem.price).formatDecimal(2)), printerSettings.encoding.value)
        if (i < items.size - 1) {
            writeLine(dos, ".".centerText('.'), printerSettings.encoding.value)
        }
    }

    writeLine(dos, "-".centerText('-'), printerSettings.encoding.value)

    payments.forEach { payment ->
        val typeResId = when (payment.paymentType) {
            PaymentType.CASH -> R.string.print_cash
            PaymentType.CARD -> R.string.print_bank_card
            PaymentType.MOBILE -> R.string.mobile
        }
        val paymentStr = resources.getString(typeResId) + ":"
        // amountWithoutChange is printed when it is positive, otherwise amount is printed. For
        // example, amountWithoutChange 0.0 and amount 500.0 print 500.00.
        val amount = payment.amountWithoutChange.takeIf { it > 0.0 } ?: payment.amount
        writeLine(dos, paymentStr.rightAlign(amount.formatDecimal(2)), printerSettings.encoding.value)
    }

    // Bold is passed to padToWidth for the discount, change and total lines below.
    val style = FontWeight.Bold
    val currentDiscount = ticket.discount
    // A discount that is null or exactly 0.0 prints no line. Change prints only when it is above
    // zero, and the total line always prints.
    if (currentDiscount != null && currentDiscount != 0.0) {
        writeLine(dos, resources.getString(R.string.print_discount).padToWidth(style).rightAlign(currentDiscount.formatDecimal(2).padToWidth(style)), printerSettings.encoding.value)
    }
    val currentReturnAmount = ticket.returnAmount
    if (currentReturnAmount > 0) {
        writeLine(dos, resources.getString(R.string.print_change).padToWidth(style).rightAlign(currentReturnAmount.formatDecimal(2).padToWidth(style)), printerSettings.encoding.value)
    }
    writeLine(dos, resources.getString(R.string.print_total).padToWidth(style).rightAlign(ticket.netAmount.formatDecimal(2).padToWidth(style)), printerSettings.encoding.value)

    if (orgValue.signVAT) {
        writeLine(dos, resources.getString(R.string.print_total_nds).padToWidth(style).rightAlign(0.0.formatDecimal(2).padToWidth(style)), printerSettings.encoding.value)
    }

    writeLine(dos, "-".centerText('-'), printerSettings.encoding.value)

    val customerXin = ticket.customerXin
    // The customer line and its own separator appear only for a non-null, non-empty customerXin.
    if (customerXin != null && customerXin.isNotEmpty()) {
        writeLine(dos, resources.getString(R.string.client).rightAlign(customerXin), printerSettings.encoding.value)
        writeLine(dos, "-".centerText('-'), printerSettings.encoding.value)
    }

    val st1 = ticket.fiscalAttribute
    // The fiscal block needs a non-empty fiscalAttribute and a non-demo receipt. Demo receipts,
    // and receipts without a fiscal attribute, get the centred non-fiscal label and the date
    // instead.
    if (st1 != null && st1.isNotEmpty() && !isDemo) {
        writeLine(dos, resources.getString(R.string.print_fiscal_attribute, ticket.fiscalAttribute), printerSettings.encoding.value)
        writeLine(dos, resources.getString(R.string.print_time_format, DateUtils.formatDateTime(ticket.fiscalDate)), printerSettings.encoding.value)
        writeLine(dos, ticket.cashboxAddress ?: "", printerSettings.encoding.value)
        writeLine(dos, resources.getString(R.string.print_operator_fiscal, ticket.ofdName ?: ""), printerSettings.encoding.value)
        writeLine(dos, resources.getString(R.string.print_check_ticket, ticket.ofdUrl), printerSettings.encoding.value)
        writeLine(dos, "-".centerText('-'), printerSettings.encoding.value)

        if (!isDemo) {
            writeLine(dos, resources.getString(R.string.print_fiscal_ticket_fp).centerText(), printerSettings.encoding.value)
        }
    } else {
        writeLine(dos, resources.getString(R.string.print_not_fiscal_ticket).centerText(), printerSettings.encoding.value)
        writeLine(dos, resources.getString(R.string.print_time_format, DateUtils.formatDateTime(ticket.fiscalDate)).centerText(), printerSettings.encoding.value)
    }

    // A null ticket URL is replaced by a fixed fallback string, so a QR code is still produced.
    val qrData = ticket.url ?: "https:\\"
    // Image mode sends the QR code through buildOfdQrBytes, and Command mode sends the command
    // sequence from buildQrBytes. Any other mode only logs, and the receipt then has no QR code.
    when (PrinterConfig.printMode) {
        PreviewMode.Image -> writeBytes(dos, buildOfdQrBytes(qrData))

        PreviewMode.Command -> {
            writeBytes(dos, ByteArray(0))
            writeBytes(dos, buildQrBytes(qrData))
            writeBytes(dos, ByteArray(0))
        }

        else -> {
            logVerbose("unknown enum ${PrinterConfig.printMode}")
        }
    }

    writeLine(dos, resources.getString(R.string.print_ink_ofd, ticket.cashboxIdentityNumber).centerText(), printerSettings.encoding.value)

    val kkm = resources.getString(R.string.print_code_kgd_kkm, ticket.cashboxRegistrationNumber)

    // The cashbox line is centred, wrapped, and each wrapped piece is centred again, so
    // continuation lines are centred too.
    val lines = kkm.centerText().wrapLines()
    val linesCenter = lines.map { it.centerText() }.toTypedArray<String>()
    writeLines(dos, linesCenter, printerSettings.encoding.value)

    writeLine(dos, resources.getString(R.string.print_znm, ticketDetail.cashbox?.uniqueNumber).centerText(), printerSettings.encoding.value)

    writeLine(dos, resources.getString(R.string.app_name).centerText(), printerSettings.encoding.value)
    // The feed comes after the last text line and before the optional partial cut.
    writeCommandValue(dos, printerSettings.scrollingLines)

    if (printerSettings.pruningPrinter) {
        dos.feedAndPartialCut()
    }

    // DataOutputStream passes writes straight through to baos, so every byte written is already in
    // baos without a flush.
    return baos.toByteArray()
}

/**
 * Puts the bytes from generateQrCodeBytes between a three-byte prefix ending in 1 and the same two
 * command bytes ending in 0. The command is therefore set to 1 for the QR bytes and back to 0
 * after them.
 */
fun buildOfdQrBytes(qrContent: String): ByteArray {
    val bytes = ArrayList<Byte>()
    val codeA = 0x1b.toByte()
    val codeB = 0x61.toByte()
    val codeC = 0x1.toByte()
    val header = arrayOf<Byte>(codeA, codeB, codeC)
    bytes.addAll(header.toList())
    bytes.addAll(generateQrCodeBytes(qrContent).toList())

    val footer = arrayOf<Byte>(codeA, codeB, 0x0.toByte())
    bytes.addAll(footer.toList())

    bytes.addAll(ArrayList<Byte>())
    return bytes.toByteArray()
}

/**
 * Always three bytes; codePage goes in unchanged as the last byte.
 */
fun buildCodePageCommand(codePage: Byte): ByteArray {
    return byteArrayOf(0x1b, 0x74, codePage)
}

/**
 * Builds an X or Z shift report for the organization found through the user with userId. It
 * returns null when writing fails with IOException or NotImplementedException, and returns the
 * full byte array otherwise.
 */
fun buildReportReceipt(report: Report, reportType: ReportType, userId: String, printerSettings: PrinterSettings, isDemoMode: Boolean, resources: Resources, userDaoProvider: UserDaoProvider, organizationDaoProvider: OrganizationDaoProvider): ByteArray? {
    val db = userDaoProvider.getUserDao()
    val orgDb = organizationDaoProvider.getOrganizationDao()
    var organizationEntity: OrganizationEntity? = null
    // A failed lookup is only logged and leaves organizationEntity null. A user without an
    // organizationId is looked up with an empty id.
    try {
        val userAndOrganization = db.findById(userId)
        val organizationId = userAndOrganization?.user?.organizationId
        organizationEntity = orgDb.findById(organizationId ?: "")
    } catch (ex: Exception) {
        logVerbose("${ex.message}")
    }

    // Applies the same shared settings and paper model as buildReceipt before any report text is
    // written.
    PrinterConfig.enabled = printerSettings.lineSpacing

    val model: CashTapeModel = when (printerSettings.paperSize) {
        PaperSize.SMALL -> CashTapeModel.CashTape57
        PaperSize.SMALL_LITE -> CashTapeModel.CashTape57Lite
        PaperSize.NORMAL -> CashTapeModel.CashTape80
        PaperSize.NORMAL_LITE -> CashTapeModel.CashTape80Lite
    }
    model.findPaperSize().setPaperSize()

    // data is assigned only at the end of the inner block, so a failure before that point goes to
    // the catch branches, which return null.
    var data: ByteArray? = null
    val isX = reportType == ReportType.X
    try {
        val baos = ByteArrayOutputStream()
        // use closes DataOutputStream and then ByteArrayOutputStream, even when an exception
        // escapes; the bytes are copied into data before the close.
        baos.use {
            DataOutputStream(baos).use { dos ->
                dos.write(buildCodePageCommand(printerSettings.codePageRu.toByte()))

                if (printerSettings.isCanceledChineseMode) {
                    dos.cutPaper()
                }

                if (isDemoMode) {
                    val demo = resources.getString(R.string.print_demo)
                    writeLine(dos, demo.centerText(), printerSettings.encoding.value)
                }

                for (line in organizationEntity!!.name.wrapLines()) {
                    writeLine(dos, line.centerText(), printerSettings.encoding.value)
                }

                val isBin = organizationEntity.xin[4] > '\u0003'
                writeLine(dos, "${if (isBin) "" else ""} ${organizationEntity.xin}".centerText(), printerSettings.encoding.value)

                if (organizationEntity.signVAT) {
                    writeLine(dos, "НДС Серия ${organizationEntity.seriesVAT}${organizationEntity.numberVAT}".centerText(), printerSettings.encoding.value)
                }

                writeLine(dos, "-".centerText('-'), printerSettings.encoding.value)

                // X reports get the X title and end their time range at reportOn. Z reports end at
                // closeOn and also print controlSum further down.
                val title = if (isX) "СМЕННЫЙ X-ОТЧЕТ" else "СМЕННЫЙ Z-ОТЧЕТ"
                writeLine(dos, title.centerText(), printerSettings.encoding.value)

                writeLine(dos, "Документ №${report.reportNumber}".rightAlign("Код кассира ${report.cashierCode}"), printerSettings.encoding.value)
                writeLine(dos, "Смена №${report.shiftNumber}".centerText(), printerSettings.encoding.value)

                writeLine(dos, "${Formatters.formatDateTimeMinutes(report.startOn)} - ${if (isX) Formatters.formatDateTimeMinutes(report.reportOn) else Formatters.formatDateTimeMinutes(report.closeOn)}".centerText(), printerSettings.encoding.value)

                val local = Locale.getDefault()
                writeLine(dos, "Необнул. сумма на начало смены".uppercase(local), printerSettings.encoding.value)
                writeLine(dos, "Продаж ".rightAlign(PrinterConfig.numberFormat.format(report.startNonNullable.sell)), printerSettings.encoding.value)
                writeLine(dos, "Покупок ".rightAlign(PrinterConfig.numberFormat.format(report.startNonNullable.buy)), printerSettings.encoding.value)
                writeLine(dos, "Возвратов Продаж ".rightAlign(PrinterConfig.numberFormat.format(report.startNonNullable.returnSell)), printerSettings.encoding.value)
                writeLine(dos, "Возвратов Покупок ".rightAlign(PrinterConfig.numberFormat.format(report.startNonNullable.returnBuy)), printerSettings.encoding.value)
                writeLine(dos, "Количество ".rightAlign(""), printerSettings.encoding.value)

                // With this flag, the sell and returnSell summaries include the VAT line, and the
                // buy and returnBuy summaries leave it out.
                val withVat = true
                val fro = ""

                // The four summaries are written in a fixed order: sales, purchases, returns of
                // sales, then returns of purchases.
                writeLines(dos, buildShiftSummary(report.sell, fro, withVat).toTypedArray(), printerSettings.encoding.value)
                writeLines(dos, buildShiftSummary(report.buy, fro, !withVat).toTypedArray(), printerSettings.encoding.value)
                writeLines(dos, buildShiftSummary(report.returnSell, "Возврат Продаж", withVat).toTypedArray(), printerSettings.encoding.value)
                writeLines(dos, buildShiftSummary(report.returnBuy, "Возврат Покупок", !withVat).toTypedArray(), printerSettings.encoding.value)

                writeLine(dos, "Внесение ".rightAlign(PrinterConfig.numberFormat.format(report.putMoneySum)), printerSettings.encoding.value)
                writeLine(dos, "Изъятие ".rightAlign(PrinterConfig.numberFormat.format(report.takeMoneySum)), printerSettings.encoding.value)
                writeLine(dos, "НАЛИЧНЫЕ В КАССЕ".rightAlign(PrinterConfig.numberFormat.format(report.sumInCashbox)), printerSettings.encoding.value)
                writeLine(dos, "НЕОБНУЛ. СУММА НА КОНЕЦ СМЕНЫ", printerSettings.encoding.value)
                writeLine(dos, "".rightAlign(PrinterConfig.numberFormat.format(report.endNonNullable.sell)), printerSettings.encoding.value)
                writeLine(dos, "".rightAlign(PrinterConfig.numberFormat.format(report.endNonNullable.buy)), printerSettings.encoding.value)
                writeLine(dos, "Возвратов Продаж".rightAlign(PrinterConfig.numberFormat.format(report.endNonNullable.returnSell)), printerSettings.encoding.value)
                writeLine(dos, "Возвратов Покупок".rightAlign(PrinterConfig.numberFormat.format(report.endNonNullable.returnBuy)), printerSettings.encoding.value)

                if (!isX) {
                    for (line in "Контрольное значение (проверочное) ${report.controlSum}".wrapLines()) {
                        writeLine(dos, line, printerSettings.encoding.value)
                    }
                }

                for (line in "Количество документов сформированных за смену: ${report.documentCount}".wrapLines()) {
                    writeLine(dos, line, printerSettings.encoding.value)
                }

                writeLine(dos, organizationEntity.address, printerSettings.encoding.value)

                // The offline note is wrapped and printed only when report.offlineMode is set.
                if (report.offlineMode) {
                    for (line in "Отчет сформирован в автономном режиме".wrapLines()) {
                        writeLine(dos, line, printerSettings.encoding.value)
                    }
                }
                writeLine(dos, "-".centerText('-'), printerSettings.encoding.value)

                writeLine(dos, "ИНК ОФД: ${report.cashboxIN}".centerText(), printerSettings.encoding.value)
                writeLine(dos, "Код ККМ КГД (РНМ): ${report.cashboxRN}".centerText(), printerSettings.encoding.value)
                writeLine(dos, "${report.cashboxSN}".centerText(), printerSettings.encoding.value)

                writeLine(dos, "-".centerText('-'), printerSettings.encoding.value)
                writeLine(dos, "*** Конец отчета ***".centerText(' '), printerSettings.encoding.value)

                // The trailing feed and optional partial cut follow the same order as in
                // buildReceipt.
                writeCommandValueRaw(dos, printerSettings.scrollingLines)

                if (printerSettings.pruningPrinter) {
                    dos.feedAndPartialCut()
                }

                // The flush comes before the bytes are copied, so data holds everything written
                // above.
                dos.flush()
                data = baos.toByteArray()
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    } catch (e: NotImplementedException) {
        e.printStackTrace()
        return null
    }
    return data
}

/**
 * Turns one operation type's summary into report lines: a header line with count and total, one
 * line per payment entry, the received amount, the change and, when vat is set, the VAT amount.
 * Each entry of paymentsByTypes is destructured with the amount first and the PaymentType second.
 */
private fun buildShiftSummary(shiftSummary: OperationTypeSummary?, header: String, vat: Boolean): List<String> {
    val receiptList = ArrayList<String>()
    val fro = "$header "
    // A null summary gives a single line. On a narrow Other tape that line is the header alone;
    // otherwise it is the header with count 0 and sum 0.00.
    if (shiftSummary == null) {
        // A tape counts as narrow when it is Other, has fewer than 32 characters per line, and the
        // header length plus one is at least half the width. For example, at 24 characters the
        // 15-character header "Возврат Продаж " gives 16, which is at least 12, so it is narrow.
        if (PrinterConfig.tapeModel == CashTapeModel.Other && PrinterConfig.CHARS_PER_LINE < 32 && fro.length + 1 >= PrinterConfig.CHARS_PER_LINE / 2) {
            receiptList.add(fro)
        } else {
            receiptList.add(fro.formatThreeColumns("0", "0.00"))
        }
        return receiptList
    }
    // The header total is the sum of every amount in paymentsByTypes; an empty collection gives
    // 0.0.
    var summary = 0.0
    for ((amount, _) in shiftSummary.paymentsByTypes) {
        summary += amount
    }
    // On a narrow tape the header goes on its own line, and count and sum go on the next line at
    // the left and right edges. Otherwise all three share one line through formatThreeColumns.
    if (PrinterConfig.tapeModel == CashTapeModel.Other && PrinterConfig.CHARS_PER_LINE < 32 && fro.length + 1 >= PrinterConfig.CHARS_PER_LINE / 2) {
        receiptList.add(fro)
        val cnt = PrinterConfig.numberFormat.format(shiftSummary.count)
        val sum = PrinterConfig.numberFormat.format(summary)
        receiptList.add(cnt.alignLeftAndRight(sum))
    } else {
        val cnt = PrinterConfig.numberFormat.format(
            shiftSummary.count
        )
        val sum = PrinterConfig.numberFormat.format(summary)
        receiptList.add(fro.formatThreeColumns(cnt, sum))
    }
    // Writes one line per entry, in the collection's iteration order, with the label chosen by its
    // PaymentType.
    for ((second, type) in shiftSummary.paymentsByTypes) {
        val paymentType = when (type) {
            PaymentType.CASH -> ""
            PaymentType.CARD -> "Банковская карта"
            PaymentType.MOBILE -> ""
        }
        val paymentSum = PrinterConfig.numberFormat.format(second)
        receiptList.add(paymentType.rightAlign(paymentSum))
    }

    // The taken and change amounts are always listed; the VAT amount is added only when vat is
    // true.
    val paid = PrinterConfig.numberFormat
        .format(shiftSummary.taken)
    receiptList.add(" Получено".rightAlign(paid))

    val change = PrinterConfig.numberFormat
        .format(shiftSummary.change)
    receiptList.add("".rightAlign(change))

    if (vat) {
        val vatSum = PrinterConfig.numberFormat
            .format(shiftSummary.vat)
        receiptList.add("".rightAlign(vatSum))
    }
    return receiptList
}
