package payment.ui

import app.analytics.AnalyticsTracker
import app.draft.CreateSaleDraftUseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.draft.DeleteSaleDraftUseCase
import app.debt.search.NetworkContract
import app.payment3.CreatePaymentUseCase
import app.ticket.CreateTicketDetailUseCase
import app.ticket.usecase.PrintTicketUseCase
import app.ticketdetail.GetTicketDetailUseCase
import debt2.MakeDebtPaymentUseCase
import printer2.PrinterManager2
import qr.halyk.GetElvoNiaInfoUseCase

/**
 * What the payment screen works through: reading a sold ticket for a return, building and paying
 * a new ticket, selling on credit, the sale draft kept while paying, network and printer state.
 */
internal class PaymentUseCases(
    val getTicketDetailUseCase: GetTicketDetailUseCase,
    val createTicketDetailUseCase: CreateTicketDetailUseCase,
    val createPaymentUseCase: CreatePaymentUseCase,
    val makeDebtPaymentUseCase: MakeDebtPaymentUseCase,
    val createSaleDraftUseCase: CreateSaleDraftUseCase,
    val deleteSaleDraftUseCase: DeleteSaleDraftUseCase,
    val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    val networkManager: NetworkContract,
    val printerManager: PrinterManager2,
    val printTicketUseCase: PrintTicketUseCase,
    val analytics: AnalyticsTracker,
    val getElvoNiaInfoUseCase: GetElvoNiaInfoUseCase,
)
