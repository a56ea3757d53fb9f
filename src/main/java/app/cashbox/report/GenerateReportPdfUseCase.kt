/*
 * Builds an X or Z shift report as an A6 PDF, saves it in the app cache directory and returns that
 * file. execute resolves the current user's organization and loads one font. It then appends
 * blocks to a single iText Document in a fixed top-to-bottom order: fiscal header, title and shift
 * data, start sums, per-operation summaries, cash movements, end sums, counters and cashbox
 * identifiers. The helpers all receive the same open Document and append their tables or
 * paragraphs at once, so the printed order equals the call order. The PDF is rendered into memory
 * first and copied to the file only after the document is closed.
 */
package app.cashbox.report

import android.content.Context
import app.base.UseCase
import app.common.Organization
import app.data.FontFile
import kz.soldanor.trinity.R
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.entity.OperationTypeSummary
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.entity.Report
import kz.soldanor.trinity.entity.ReportType
import app.printer.escpos.formatCountColumn
import app.util.Formatters
import app.util.FontLoader
import app.util2.PdfCellFactory
import com.lowagie.text.Document
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.Rectangle
import com.lowagie.text.pdf.BaseFont
import com.lowagie.text.pdf.PdfPTable
import com.lowagie.text.pdf.PdfWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import user.GetCurrentUserUseCase
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * Use case that turns a report and its type into a PDF file. The Context supplies localized
 * strings, the font loader input and the cache directory, and the user use case supplies the
 * organization printed in the header.
 */
class GenerateReportPdfUseCase constructor(
    private val context: Context,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
) : UseCase<GenerateReportPdfUseCase.Param, File>() {

    /**
     * Report params.
     *
     * @param reportType Report type
     * @param report [Report]
     * */
    data class Param(
        val reportType: ReportType,
        val report: Report
    )

    /** Work thread. */
    override val dispatcher = Dispatchers.IO

    /**
     * Font size.
     *
     * ex `7f`
     */
    private val fontSize: Float = 7f

    /**
     * Margin.
     *
     * ex `16f`
     * */
    private val margin: Float = 16f

    /**
     * Table width
     *
     * ex `100f`
     * */
    private val tableWidth: Float = 100f

    /**
     * Add rows to document from given OperationTypeSummary.
     *
     * @param operationTypeSummary [OperationTypeSummary]
     * @param operationType sale, purchase, return sell
     * @param baseFont [BaseFont]
     * @param document [Document]
     * @param addVat true to add the VAT row
     * */
    private fun addOperationSummary(
        operationTypeSummary: OperationTypeSummary?,
        operationType: String,
        addVat: Boolean,
        baseFont: BaseFont,
        document: Document
    ) {
        // Count + operation type | Operation summary
        addTwoColumnRow(
            baseFont = baseFont,
            leftText = operationType.formatCountColumn(
                "${operationTypeSummary?.count}"
            ),
            rightText = "${operationTypeSummary?.paymentsByTypes?.sumOf { it.sum }}",
            document = document
        )

        // Payment type | Payment summary
        operationTypeSummary?.paymentsByTypes?.forEach { payment ->
            addTwoColumnRow(
                baseFont = baseFont,
                leftText = when (payment.type) {
                    // The when is the value of leftText, so it needs a branch for every
                    // PaymentType case to compile. Payment lines follow the header row in list
                    // order; that header's right cell is the sumOf these same sums, zero for an
                    // empty list and the text null when the list or summary is null.
                    PaymentType.CARD -> context.getString(R.string.ticket_cashless)
                    PaymentType.CASH -> context.getString(R.string.ticket_cash)
                    PaymentType.MOBILE -> context.getString(R.string.mobile)
                },
                rightText = "${payment.sum}",
                document = document
            )
        }

        // Taken | Sum of taken operation summary
        addTwoColumnRow(
            baseFont = baseFont,
            leftText = "  " + context.getString(R.string.report_taken),
            rightText = "${operationTypeSummary?.taken}",
            document = document
        )

        // Change sum
        addTwoColumnRow(
            baseFont = baseFont,
            leftText = "  " + context.getString(R.string.report_change),
            rightText = "${operationTypeSummary?.change}",
            document = document
        )

        // VAT sum
        if (addVat) {
            // As in the rows above, a null summary prints the text null here, because the safe
            // call yields null and the string template renders it. The VAT row appears only when
            // addVat is true.
            addTwoColumnRow(
                baseFont = baseFont,
                leftText = "  " + context.getString(R.string.report_vat),
                rightText = "${operationTypeSummary?.vat}",
                document = document
            )
        }
    }

    /**
     * Add a row with two columns to document.
     *
     * @param baseFont [BaseFont]
     * @param leftText Text to left cell
     * @param rightText Text to right cell
     * @param document [Document]
     * @param leftTextAlignment Left text alignment [Element]
     * */
    private fun addTwoColumnRow(
        baseFont: BaseFont,
        leftText: String,
        rightText: String,
        document: Document,
        leftTextAlignment: Int? = Element.ALIGN_LEFT
    ) {
        // Each two-column row is its own one-row table with two equal relative widths, so both
        // halves keep the same width whatever the text length, and rows stack as independent
        // tables.
        val leftRightTable = PdfPTable(floatArrayOf(1f, 1f)).apply {
            // tableWidth is 100, so the table fills the full width between the 16-point page
            // margins.
            setWidthPercentage(tableWidth)
        }
        // A new Font is built per row from the shared BaseFont at the fixed 7-point fontSize.
        val customFont = Font(baseFont, fontSize)
        leftRightTable.addCell(
            PdfCellFactory.instance.createTextCell(
                1,
                1,
                Paragraph(leftText, customFont)
            ).apply {
                // A caller passing null explicitly still gets left alignment; execute passes
                // ALIGN_RIGHT only for the count/sum header row.
                setHorizontalAlignment(leftTextAlignment ?: Element.ALIGN_LEFT)
                // Border 0 removes the cell borders, so rows read as plain aligned text rather
                // than a grid.
                setBorder(0)
            }
        )
        leftRightTable.addCell(
            PdfCellFactory.instance.createTextCell(
                1,
                1,
                Paragraph(rightText,
                    customFont)
            ).apply {
                // The right cell is right-aligned unconditionally, so amounts in consecutive rows
                // line up at the right edge.
                setHorizontalAlignment(Element.ALIGN_RIGHT)
                setBorder(0)
            }
        )
        // The table is added immediately, so rows appear in the order callers invoke this method.
        document.add(leftRightTable)
    }

    /**
     * Add a row with one cell to document.
     *
     * The cell spans both columns of the table.
     *
     * @param baseFont [BaseFont]
     * @param centralText Text to central cell
     * @param document [Document]
     * @param textAlignment Text alignment [Element]
     * */
    private fun addCenteredRow(
        baseFont: BaseFont,
        centralText: String,
        document: Document,
        textAlignment: Int? = Element.ALIGN_CENTER
    ) {
        // Same two equal columns as addTwoColumnRow, so a centered row spans the same width as the
        // rows around it.
        val table = PdfPTable(floatArrayOf(1f, 1f)).apply {
            setWidthPercentage(tableWidth)
        }
        val customFont = Font(baseFont, fontSize)
        // The factory gets 2 here where two-column rows pass 1, matching the single cell that
        // spans both columns.
        table.addCell(
            PdfCellFactory.instance.createTextCell(
                2,
                1,
                Paragraph(centralText,
                    customFont)
            ).apply {
                // Defaults to center; execute passes ALIGN_LEFT for section headings such as the
                // start and end sums, and for the counter lines.
                setHorizontalAlignment(textAlignment ?: Element.ALIGN_CENTER)
                setBorder(0)
            }
        )
        document.add(table)
    }

    /**
     * Add organization legal info to bill.
     *
     * @param baseFont [BaseFont]
     * @param organization [Organization]
     * @param document [Document]
     */
    private fun addFiscalInfo(baseFont: BaseFont, organization: Organization, document: Document) {
        // The character at index 4 of xin picks the label. Above '3' (say '4') gives the print_bin
        // text; otherwise (say '0') gives print_iin. An xin shorter than five characters throws
        // IndexOutOfBoundsException here.
        val isBin = organization.xin[4] > '3'
        // The name and the labeled number share one Paragraph split by a newline, so both lines
        // get the same font and centering.
        val p = Paragraph(
            "${organization.name}\n" +
                "${context.getString(
                    if (isBin) {
                        R.string.print_bin
                    } else {
                        R.string.print_iin
                    }
                )} ${organization.xin}",
            Font(
                baseFont,
                fontSize
            )
        ).apply {
            setAlignment(Element.ALIGN_CENTER)
        }
        document.add(p)
    }

    /**
     * Add cashbox info to bill.
     *
     * @param baseFont [BaseFont]
     * @param report [Report]
     * @param document [Document]
     */
    private fun addCashboxInfo(baseFont: BaseFont, report: Report, document: Document) {
        // Each of the three identifier lines is preceded by a newline, so the block starts with an
        // empty line under the spacer rule. Every resource is a format string filled with its
        // cashbox value.
        val p = Paragraph(
            "\n${context.getString(
                R.string.print_ink_ofd,
                report.cashboxIN
            )}" +
                "\n${context.getString(
                    R.string.print_code_kgd_kkm,
                    report.cashboxRN
                )}" +
                "\n${context.getString(
                    R.string.print_znm,
                    report.cashboxSN
                )}",
            Font(
                baseFont,
                fontSize
            )
        ).apply {
            setAlignment(Element.ALIGN_CENTER)
        }
        document.add(p)
    }

    /**
     * Add spacer row (cell with a single space) to document.
     *
     * @param document [Document]
     */
    private fun addSpacer(document: Document) {
        // A single-column, full-width table whose only cell holds a space, which gives the row its
        // height.
        val table = PdfPTable(floatArrayOf(1f)).apply {
            setWidthPercentage(tableWidth)
        }
        // The space uses the default font, since no font is passed, unlike every other text in the
        // report.
        table.addCell(
            PdfCellFactory.instance.createTextCell(
                1,
                1,
                Paragraph(" ")
            ).apply {
                // Only the bottom border is drawn, producing a horizontal rule across the page
                // under the blank line.
                setBorder(Rectangle.BOTTOM)
            }
        )
        document.add(table)
    }

    /**
     * Pdf creation logic.
     *
     * @param parameters Params [Param]
     * */
    override suspend fun execute(parameters: Param): File {
        // The whole PDF is rendered into this in-memory buffer first; it reaches disk only after
        // document.close().
        val outputStream = ByteArrayOutputStream()

        // Both lookups run before any PDF work. A missing user throws BaseError.UserNotFound, and
        // a user without an organization throws AuthError.OrganizationNotFound, so no file is
        // created.
        val currentUser = getCurrentUserUseCase(Unit) ?: throw BaseError.UserNotFound
        val currentOrganization = currentUser.organization ?: throw AuthError.OrganizationNotFound

        val report = parameters.report

        // The header text is one of several type-dependent parts; the type also selects the end
        // timestamp, the control sum row and the file name.
        val reportHeader = when (parameters.reportType) {
            ReportType.X -> context.getString(R.string.report_shift_x)
            ReportType.Z -> context.getString(R.string.report_shift_z)
        }

        // One BaseFont is loaded here and handed to every text helper.
        val baseFont = FontLoader.loadFont(context, FontFile.ARIAL_REGULAR)

        // A6 page with the 16-point margin on the left, right, top and bottom.
        val document = Document(
            PageSize.A6,
            margin,
            margin,
            margin,
            margin
        )

        // The writer must be attached before open(), otherwise content added later is not written
        // to outputStream.
        PdfWriter.getInstance(document, outputStream)
        document.open()

        // The header comes from the current user's organization, not from the report.
        addFiscalInfo(
            baseFont,
            currentOrganization,
            document
        )

        addSpacer(document)

        // Title
        addCenteredRow(baseFont, "\n$reportHeader", document)

        // Document number on the left and cashier code on the right. Labels are concatenated
        // directly with the values, so any spacing comes from the string resources.
        addTwoColumnRow(
            baseFont,
            context.getString(R.string.report_document) + report.reportNumber,
            context.getString(R.string.report_code_cashier) + report.cashierCode,
            document
        )

        addCenteredRow(
            baseFont,
            context.getString(R.string.report_shift) + report.shiftNumber,
            document
        )

        // Produces start and end joined by a bare hyphen. X reports take the end from reportOn,
        // while Z reports take it from closeOn.
        val date = "${Formatters.formatDateTimeMinutes(report.startOn)}-" +
            if (parameters.reportType == ReportType.X) {
                Formatters.formatDateTimeMinutes(report.reportOn)
            } else {
                Formatters.formatDateTimeMinutes(report.closeOn)
            }
        addCenteredRow(baseFont, date, document)

        // Start sum
        addCenteredRow(
            baseFont = baseFont,
            centralText = context.getString(R.string.report_sum_start),
            document = document,
            textAlignment = Element.ALIGN_LEFT
        )

        // The start block lists sell, buy, return sell and return buy from startNonNullable; the
        // end block later prints the same four fields from endNonNullable in the same order.
        addTwoColumnRow(
            baseFont = baseFont,
            leftText = context.getString(R.string.report_sell),
            rightText = "${report.startNonNullable.sell}",
            document = document
        )

        addTwoColumnRow(
            baseFont = baseFont,
            leftText = context.getString(R.string.report_buy),
            rightText = "${report.startNonNullable.buy}",
            document = document
        )

        addTwoColumnRow(
            baseFont = baseFont,
            leftText = context.getString(R.string.report_return_sell),
            rightText = "${report.startNonNullable.returnSell}",
            document = document
        )

        addTwoColumnRow(
            baseFont = baseFont,
            leftText = context.getString(R.string.report_return_buy),
            rightText = "${report.startNonNullable.returnBuy}",
            document = document
        )

        // Table header
        addTwoColumnRow(
            baseFont = baseFont,
            leftText = context.getString(R.string.report_count),
            rightText = context.getString(R.string.sum),
            document = document,
            leftTextAlignment = Element.ALIGN_RIGHT
        )

        // The four summaries follow the right-aligned count/sum header. VAT is true for sales and
        // sale returns and false for purchases and purchase returns, so only the first and third
        // summaries get a VAT row.
        addOperationSummary(
            report.sell,
            context.getString(R.string.report_sale),
            true,
            baseFont,
            document
        )

        addOperationSummary(
            report.buy,
            context.getString(R.string.report_purchase),
            false,
            baseFont,
            document
        )

        addOperationSummary(
            report.returnSell,
            context.getString(R.string.report_return_sale),
            true,
            baseFont,
            document
        )

        addOperationSummary(
            report.returnBuy,
            context.getString(R.string.report_return_purchase),
            false,
            baseFont,
            document
        )

        // Put money (deposit)
        addTwoColumnRow(
            baseFont = baseFont,
            leftText = context.getString(R.string.depositing),
            rightText = "${report.putMoneySum}",
            document = document
        )

        // Withdraw money (withdrawing)
        addTwoColumnRow(
            baseFont = baseFont,
            leftText = context.getString(R.string.withdrawing),
            rightText = "${report.takeMoneySum}",
            document = document
        )

        // Cash in cashbox
        addTwoColumnRow(
            baseFont = baseFont,
            leftText = context.getString(R.string.report_cash_in_cashbox),
            rightText = "${report.sumInCashbox}",
            document = document
        )

        // End sum
        addCenteredRow(
            baseFont = baseFont,
            centralText = context.getString(R.string.report_sum_end),
            document = document,
            textAlignment = Element.ALIGN_LEFT
        )

        addTwoColumnRow(
            baseFont = baseFont,
            leftText = context.getString(R.string.report_sell),
            rightText = "${report.endNonNullable.sell}",
            document = document
        )

        addTwoColumnRow(
            baseFont = baseFont,
            leftText = context.getString(R.string.report_buy),
            rightText = "${report.endNonNullable.buy}",
            document = document
        )

        addTwoColumnRow(
            baseFont = baseFont,
            leftText = context.getString(R.string.report_return_sell),
            rightText = "${report.endNonNullable.returnSell}",
            document = document
        )

        addTwoColumnRow(
            baseFont = baseFont,
            leftText = context.getString(R.string.report_return_buy),
            rightText = "${report.endNonNullable.returnBuy}",
            document = document
        )

        // Report control sum if Z shift report
        if (parameters.reportType == ReportType.Z) {
            // The control sum row is printed only for Z reports; X reports skip it.
            addCenteredRow(
                baseFont,
                context.getString(R.string.report_control_sum) + " ${report.controlSum}",
                document,
                textAlignment = Element.ALIGN_LEFT
            )
        }

        // The document count line is printed for both report types.
        addCenteredRow(
            baseFont,
            context.getString(R.string.report_document_count) + " ${report.documentCount}",
            document,
            textAlignment = Element.ALIGN_LEFT
        )

        // Offline reports get one extra centered line with the auto-mode text.
        if (report.offlineMode) {
            addCenteredRow(
                baseFont,
                context.getString(R.string.report_auto_mode),
                document,
            )
        }

        // This spacer and the next one frame the cashbox identifiers with horizontal rules above
        // and below.
        addSpacer(document)

        addCashboxInfo(baseFont, report, document)

        addSpacer(document)

        addCenteredRow(
            baseFont,
            context.getString(R.string.report_end),
            document
        )

        // Closing finishes the PDF into outputStream; copying the buffer before this would yield
        // an incomplete file.
        document.close()

        // Named by the type constant, so ReportType.Z gives Zreport.pdf in the cache directory.
        // Each new report of a type replaces the previous file of that type.
        val reportFile = File(context.cacheDir, "${parameters.reportType.name}report.pdf")

        withContext(Dispatchers.IO) {
            // use closes the file stream even if writeTo throws; writeTo copies the buffered bytes
            // as they are.
            FileOutputStream(reportFile).use {
                outputStream.writeTo(it)
            }
        }

        // Callers receive the cache file, whose content is overwritten by the next report of the
        // same type.
        return reportFile
    }
}
