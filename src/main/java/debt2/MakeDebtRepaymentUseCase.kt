/*
 * Records a repayment against a debtor's credit on one ticket and, when that repayment settles
 * what is owed, turns the ticket into a paid sale. execute first resolves the device number, the
 * debtor and the amount still owed. It caps the accepted amount at the owed amount and treats any
 * excess as change. Inside transactionContract.runSuspended it saves the repayment entry and the
 * reduced debtor balance. On full settlement only, it sums all repayment entries for the ticket
 * per payment type into ticket payments and hands them to the payment use case, whose report is
 * returned with the new entry.
 */
package debt2

import app.base.UseCase
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.common.EllaTixPaymentTransaction
import app.debt.model.Debt
import app.debt.model.DebtRepaymentInfo
import app.debt.search.NetworkContract
import app.debt.search.TransactionRunner
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.debt.model.DebtType
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.entity.Report
import kz.soldanor.trinity.sale.SaleError
import kz.soldanor.trinity.ticket.model.TicketType
import app.payment3.CreatePaymentUseCase
import app.ticketdetail.GetTicketDetailUseCase
import app.util.DeviceIdGenerator
import app.util.isGreaterThan
import app.util.isNotEqual
import debtor.search2.DebtorRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import payment5.TicketPayment
import usecase.GenerateUniqueDocumentNumberUseCase
import java.math.BigDecimal
import java.util.Date

internal class MakeDebtRepaymentUseCase(
    private val transactionContract: TransactionRunner,
    private val debtLocalGateway: DebtLocalGateway,
    private val debtorLocalGateway: DebtorRepository,
    private val getDebtAmountByTicketIdUseCase: GetDebtAmountUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase,
    private val generateUniqueDocumentNumberUseCase: GenerateUniqueDocumentNumberUseCase,
    private val getTicketDetailUseCase: GetTicketDetailUseCase,
    private val createPaymentUseCase: CreatePaymentUseCase,
    private val networkManager: NetworkContract
) : UseCase<MakeDebtRepaymentUseCase.Param, DebtRepaymentInfo>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): DebtRepaymentInfo {
        // Both lookups throw before anything is written, so a missing device number or debtor
        // leaves no partial data.
        val deviceNumber = getCurrentDeviceNumberUseCase(Unit) ?: throw BaseError.DeviceNumberNotFound
        val debtor = debtorLocalGateway.getDebtorById(parameters.debtorId) ?: throw BaseError.DebtorNotFound
        val debtAmount = getDebtAmountByTicketIdUseCase.execute(
            GetDebtAmountUseCase.Param(parameters.debtorId, parameters.ticketId)
        )
        // Overpayment is split off as change: 120 handed over against 100 owed gives returnAmount
        // 20 and acceptedAmount 100; 80 handed over gives returnAmount 0 and acceptedAmount 80.
        val returnAmount = if (parameters.totalAmount.isGreaterThan(debtAmount)) {
            parameters.totalAmount.subtract(debtAmount)
        } else {
            BigDecimal.ZERO
        }
        val acceptedAmount = parameters.totalAmount.subtract(returnAmount)

        // Repayments are stored as negative amounts, so accepting 100 records -100 with type
        // REPAYMENT.
        val debt = Debt(
            id = DeviceIdGenerator.generateUuid(),
            createDate = Date(),
            documentNumber = generateUniqueDocumentNumberUseCase(GenerateUniqueDocumentNumberUseCase.Param(deviceNumber)),
            amount = acceptedAmount.negate(),
            debtorId = parameters.debtorId,
            ticketId = parameters.ticketId,
            type = DebtType.REPAYMENT,
            paymentType = parameters.paymentType
        )

        var report: Report? = null
        transactionContract.runSuspended {
            debtLocalGateway.saveDebt(debt)
            // The debtor's balance drops by the accepted amount only, never by the change
            // returned.
            debtorLocalGateway.saveDebtor(debtor.copy(debtAmount = debtor.debtAmount.subtract(acceptedAmount)))

            // A payment document is only created once the whole debt is repaid
            if (debtAmount.isNotEqual(acceptedAmount)) {
                // On a partial repayment the entry and balance are still saved, but report stays
                // null.
                return@runSuspended
            }

            val ticketDetail = getTicketDetailUseCase(
                GetTicketDetailUseCase.Param(parameters.ticketId)
            ) ?: throw SaleError.TicketNotFoundError

            // Called after saveDebt, so the repayment just saved can be counted together with
            // earlier repayments for this ticket.
            val debts = debtLocalGateway.findDebts(parameters.debtorId, parameters.ticketId, DebtType.REPAYMENT)
            // Entries without a payment type count as CASH. Each group becomes one payment summing
            // absolute amounts, e.g. cash entries -30 and -70 give 100. The cashless type,
            // transaction id and process id come from this call and go onto every group.
            val ticketPayments = debts.groupBy { it.paymentType ?: PaymentType.CASH }.map { (paymentType, debts) ->
                val debtAmount = debts.fold(BigDecimal.valueOf(0)) { sum, d -> sum.add(d.amount.abs()) }
                TicketPayment(
                    id = DeviceIdGenerator.generateUuid(),
                    externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
                    paymentType = paymentType,
                    ticketId = parameters.ticketId,
                    amount = debtAmount.toDouble(),
                    amountWithoutChange = debtAmount.toDouble(),
                    cashlessPaymentType = parameters.cashlessPaymentType,
                    transactionId = parameters.transactionId,
                    processId = parameters.processId,
                    createDate = Date()
                )
            }
            // The ticket type depends on connectivity at this moment: FISCAL when online, PRODUCT
            // otherwise. returnAmount carries the change computed above.
            val ticketDetailCopy = ticketDetail.copy(
                ticket = ticketDetail.ticket.copy(
                    type = if (networkManager.isOnline()) TicketType.FISCAL else TicketType.PRODUCT,
                    returnAmount = returnAmount.toDouble(),
                    customerXin = parameters.customerXin
                ),
                payments = ticketPayments
            )

            // The credit sale already took its goods off the stock: only the payment is saved.
            val paymentParams = CreatePaymentUseCase.Param(
                ticketDetail = ticketDetailCopy,
                shouldSavePaymentItems = false,
                ellaTixPaymentTransaction = parameters.ellaTixPaymentTransaction
            )
            // This is the only place report is set, so it is non-null only when the whole debt was
            // repaid.
            report = createPaymentUseCase(paymentParams).report
        }
        return DebtRepaymentInfo(report = report, debt = debt)
    }

    /**
     * totalAmount is what the customer handed over and may exceed the amount owed; the excess
     * becomes returnAmount.
     */
    data class Param(
        val ticketId: String,
        val debtorId: String,
        val totalAmount: BigDecimal,
        val paymentType: PaymentType,
        val ellaTixPaymentTransaction: EllaTixPaymentTransaction?,
        val bankCenterCreditRrn: String?,
        val garroroTransactionId: String?,
        val customerXin: String?,
        val cashlessPaymentType: CashlessPaymentType?,
        val transactionId: String?,
        val processId: String?,
        val forteBankRrn: String?,
        val authCode: String?
    )
}
