/*
 * Turns receipts, tickets and reports into ESC/POS byte arrays through the receipt builders and
 * sends them to the printer controller. Ticket and report printing first check the controller's
 * initial status and return false when it is -1. Receipt printing has no such check. Report
 * printing also feeds the configured number of lines and then cuts. The two DAO providers come
 * from Koin and are only passed on to the report builder.
 */
package service

import android.content.res.Resources
import app.common.PrinterSettings
import app.common.User
import db.user.UserDaoProvider
import app.printer.escpos.ReceiptBuilder
import app.printer.escpos.buildReceipt
import app.printer.escpos.buildReportReceipt
import kz.soldanor.trinity.entity.Report
import kz.soldanor.trinity.entity.ReportType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import organization.data.OrganizationDaoProvider
import printer4.PrinterController
import app.receipt.model.ProductReceiptModel
import app.debt.search.DebtSearchState
import app.ticketdetail.model.TicketDetail
import app.util.AppPreferences
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException

class ReceiptPrinter(private val sessionManager: DebtSearchState, private val preferences: AppPreferences, private val printer: PrinterController) : KoinComponent {
    /**
     * Resolved lazily from Koin on first access, which happens in the first printReport call.
     */
    private val reportFormatter: UserDaoProvider by inject()
    private val templateRenderer: OrganizationDaoProvider by inject()

    @Throws(IOException::class)
    fun printReceipt(
        productReceiptModel: ProductReceiptModel,
        resources: Resources,
        printerSettings: PrinterSettings
    ){
        val byteStream = ByteArrayOutputStream()
        // The DataOutputStream only wraps the byte stream, so the bytes sent are exactly what the
        // builder returned.
        DataOutputStream(byteStream).write(ReceiptBuilder.buildReceipt(productReceiptModel, resources, printerSettings))
        printer.printWithCallback(byteStream.toByteArray())
    }

    @Throws(IOException::class)
    fun printTicket(
        user: User,
        ticketDetail: TicketDetail,
        isDuplicate: Boolean,
        resources: Resources,
        printerSettings: PrinterSettings
    ): Boolean {
        // -1 means no printer device is available
        if (printer.initialStatus == -1) {
            return false
        }
        val byteStream = ByteArrayOutputStream()
        DataOutputStream(byteStream).write(
            buildReceipt(
                user,
                ticketDetail,
                isDuplicate,
                preferences.isLoggedIn,
                printerSettings,
                resources
            )
        )
        printer.printWithCallback(byteStream.toByteArray())
        // True only means the bytes were handed to printWithCallback. It does not mean the paper
        // came out.
        return true
    }

    fun printReport(
        report: Report,
        reportType: ReportType,
        resources: Resources,
        printerSettings: PrinterSettings
    ): Boolean {
        if (printer.initialStatus == -1) {
            return false
        }

        val data = buildReportReceipt(
            report = report,
            reportType = reportType,
            userId = sessionManager.ticketId,
            printerSettings = printerSettings,
            isDemoMode = preferences.isLoggedIn,
            resources = resources,
            userDaoProvider = reportFormatter,
            organizationDaoProvider = templateRenderer
        )

        // A null report buffer skips printing, feeding and cutting but still returns true, so
        // callers see the same result as for a printed report.
        data?.let {
            printer.printWithCallback(it)
            // The feed of scrollingLines lines and the cut come after the data, advancing the
            // printed report before the paper is cut.
            printer.feedLines(printerSettings.scrollingLines)
            printer.cut()
        }
        return true
    }
}
