/*
 * Records a debt payment. It first builds a sale ticket of type DEBT from the given products and
 * looks up this device's number, both before the transaction opens. Inside one transaction it then
 * saves the payment for that ticket, writes a PAYMENT debt record with a per-device document
 * number, and stores the debtor with its debt amount raised by the ticket total.
 */
package debt2

import app.analytics.AnalyticsTracker
import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.debt.model.Debt
import app.debt.search.TransactionRunner
import app.debtor2.Debtor
import app.payment3.SavePaymentUseCase
import app.ticket.CreateTicketDetailUseCase
import app.util.DeviceIdGenerator
import debtor.search2.DebtorRepository
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.debt.model.DebtType
import kz.soldanor.trinity.sale.model.SaleItem
import kz.soldanor.trinity.ticket.model.TicketType
import usecase.GenerateUniqueDocumentNumberUseCase

class MakeDebtPaymentUseCase(
    private val transactionContract: TransactionRunner,
    private val debtLocalGateway: DebtLocalGateway,
    private val debtorLocalGateway: DebtorRepository,
    private val savePaymentUseCase: SavePaymentUseCase,
    private val generateUniqueDocumentNumberUseCase: GenerateUniqueDocumentNumberUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val analytics: AnalyticsTracker,
    private val createTicketDetailUseCase: CreateTicketDetailUseCase,
) : UseCase<MakeDebtPaymentUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param) {
        analytics.trackEvent("use_case_make_debt_payment")

        // The ticket is created as a SELL sale for the customer's xin. A null discount stays null;
        // otherwise it is passed on as a Double.
        val ticketDetail = createTicketDetailUseCase(
            CreateTicketDetailUseCase.Param(
                products = parameters.products,
                saleType = SaleType.SELL,
                totalAmount = parameters.totalAmount,
                ticketType = TicketType.DEBT,
                xin = parameters.customerXin,
                discount = parameters.discount?.toDouble(),
            )
        )

        // A missing device number throws DeviceNumberNotFound before the transaction starts, so
        // none of the payment, debt or debtor writes are attempted.
        val deviceNumber = getCurrentDeviceNumberUseCase(Unit)
            ?: throw BaseError.DeviceNumberNotFound

        // Payment, debt record and debtor balance are stored in a single transaction
        transactionContract.runSuspended {
            savePaymentUseCase(
                SavePaymentUseCase.Param(
                    ticketDetail = ticketDetail,
                )
            )
            // The amount is taken from the created ticket's total, not from
            // parameters.totalAmount. Going through toString builds the BigDecimal from the
            // value's printed form.
            val amount = BigDecimal(ticketDetail.ticket.totalAmount.toString())
            val debt = Debt(
                id = DeviceIdGenerator.generateUuid(),
                createDate = Date(),
                documentNumber = generateUniqueDocumentNumberUseCase(
                    GenerateUniqueDocumentNumberUseCase.Param(
                        deviceNumber = deviceNumber
                    )
                ),
                amount = amount,
                debtorId = parameters.debtor.id,
                ticketId = ticketDetail.ticket.id,
                type = DebtType.PAYMENT,
            )
            debtLocalGateway.saveDebt(debt)
            // The debtor is copied from the passed-in snapshot, not re-read, so with a debtAmount
            // of 200 and a ticket total of 50 the stored value is 250.
            debtorLocalGateway.saveDebtor(
                parameters.debtor.copy(
                    debtAmount = parameters.debtor.debtAmount.add(amount)
                )
            )
        }
    }

    /**
     * The input for one payment: totalAmount and discount feed only the ticket creation.
     */
    data class Param(
        val debtor: Debtor,
        val products: List<SaleItem>,
        val totalAmount: BigDecimal,
        val discount: BigDecimal?,
        val customerXin: String,
    )
}
