/*
 * Prints a stored or supplied ticket on the connected receipt printer. It opens the printer port
 * and resolves the settings, the current user and the ticket detail, preferring values passed in
 * Param over local lookups. It can fold a debt into the detail, then picks the print routine by
 * ticket type. A missing port ends quietly, while a missing user or ticket throws.
 */
package app.ticket.usecase

import android.content.res.Resources
import app.base.UseCase
import app.common.Settings
import app.debt.model.Debt
import app.debt.search.DebtSearchState
import app.prefs.AuthPreferences
import printer2.PrinterManager2
import service.ReceiptPrinter
import app.receipt.model.ProductReceiptModel
import app.settings3.GetSettingsUseCase
import app.ticketdetail.model.TicketDetail
import app.ticketdetail.TicketDetailLocalGateway
import user.GetCurrentUserUseCase
import app.util2.TicketDebtHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.sale.SaleError
import kz.soldanor.trinity.ticket.model.TicketType

class PrintTicketUseCase(
    private val ticketDetailLocalGateway: TicketDetailLocalGateway,
    private val printerManager: PrinterManager2,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val sessionManager: DebtSearchState,
    private val preferences: AuthPreferences,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : UseCase<PrintTicketUseCase.Param, Unit>() {

    data class Param(
        val ticketId: String,
        val resources: Resources,
        val settings: Settings? = null,
        val ticketDetail: TicketDetail? = null,
        val isDuplicate: Boolean = false,
        val debt: Debt? = null
    )

    override suspend fun execute(parameters: Param) {
        /**
         * Without an open connection nothing is printed and no error is raised, and this check
         * runs before any user or ticket lookup.
         */
        val port = printerManager.openConnection() ?: return
        val settings = parameters.settings ?: getSettingsUseCase(Unit)
        val printer = ReceiptPrinter(sessionManager, preferences, port)

        val user = getCurrentUserUseCase(Unit) ?: throw BaseError.UserNotFound
        /**
         * A detail passed in Param skips the local read, and TicketNotFoundError is thrown only
         * when both are absent.
         */
        val ticketDetail = parameters.ticketDetail ?: ticketDetailLocalGateway.getTicketDetail(parameters.ticketId) ?: throw SaleError.TicketNotFoundError
        /**
         * With a debt, the detail rebuilt by TicketDebtHelper replaces the original for every
         * branch below; without one the original is printed unchanged.
         */
        val td = parameters.debt?.let { debt  -> TicketDebtHelper.applyDebt(ticketDetail, debt) } ?: ticketDetail

        /**
         * FISCAL tickets go to printTicket with the user, while PRODUCT and DEBT tickets are
         * wrapped in a ProductReceiptModel carrying the user's organization; any other type prints
         * nothing.
         */
        when(td.ticket.type) {
            TicketType.FISCAL -> {
                printer.printTicket(
                    user = user,
                    ticketDetail = td,
                    isDuplicate = parameters.isDuplicate,
                    resources = parameters.resources,
                    printerSettings = settings.receiptPrinterSettings
                )
            }
            TicketType.PRODUCT, TicketType.DEBT -> {
                printer.printReceipt(
                    productReceiptModel = ProductReceiptModel(
                        ticketDetail = td,
                        organization = user.organization,
                        isDuplicate = parameters.isDuplicate,
                        isDemoMode = preferences.isLoggedIn
                    ),
                    resources = parameters.resources,
                    printerSettings = settings.receiptPrinterSettings
                )
            }
            TicketType.CANCELED -> {
                "${td.ticket.type} not supported"
            }
            else -> {
            }
        }
    }

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
