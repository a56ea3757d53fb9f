/*
 * Takes a ticket through payment and returns it wrapped in PaymentData. A fiscal ticket gets a
 * remote check registration; the local fiscal shift is reconciled with the check's shift, and the
 * check's fiscal details are copied onto the ticket. Any other ticket makes sure a working shift
 * exists and takes that shift's number. The sale or return is then saved, and its cash part is
 * deposited or withdrawn. Failures go through handleError: some are recovered by depositing money,
 * fully closing the shift or downgrading to a product ticket, and each recovery restarts from
 * doWork.
 */
package app.payment3

import app.base.UseCase
import app.common.Cashbox
import app.common.EllaTixPaymentTransaction
import app.debt.search.TransactionRunner
import app.payment2.CheckOperationBuilder
import app.receipt.model.PaymentData
import app.shift.usecase.CloseShiftUseCase
import app.shift.usecase.CreateFiscalShiftUseCase
import app.shift.usecase.CreateWorkingShiftUseCase
import app.shift.usecase.FullCloseShiftUseCase
import app.shift.usecase.GetShiftIsOpenedUseCase
import app.util.isNetworkError
import app.util.DateUtils.parseDate
import app.util2.DecimalUtils.roundToTwoPlaces
import app.closeshift.CashDifference
import app.ticketdetail.model.TicketDetail
import deposit.domain.DepositUseCase
import withdraw.domain.WithdrawUseCase
import cashbox2.CashboxOperations
import cashbox3.GetCurrentUserCashboxUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.retryWhen
import java.util.Date
import java.util.UUID
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.cashbox.domain.CashboxError
import kz.soldanor.trinity.cashbox.domain.model.MoneyOperationType
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.PaymentByType
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.shift.ShiftError
import kz.soldanor.trinity.shift.model.ShiftType
import kz.soldanor.trinity.ticket.model.TicketType
import shift.ShiftRepository

/**
 * Error recovery calls doWork again, so the whole flow runs anew after a deposit, a shift close or
 * a ticket type change.
 */
internal class CreatePaymentUseCase(
    private val transactionContract: TransactionRunner,
    private val shiftLocalGateway: ShiftRepository,
    private val cashboxRemoteGateway: CashboxOperations,
    private val paymentRemoteGateway: CheckOperationBuilder,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase,
    private val saveReturnPaymentUseCase: SaveReturnPaymentUseCase,
    private val savePaymentUseCase: SavePaymentUseCase,
    private val withdrawUseCase: WithdrawUseCase,
    private val depositUseCase: DepositUseCase,
    private val closeShiftUseCase: CloseShiftUseCase,
    private val createFiscalShiftUseCase: CreateFiscalShiftUseCase,
    private val createWorkingShiftUseCase: CreateWorkingShiftUseCase,
    private val getShiftIsOpenedUseCase: GetShiftIsOpenedUseCase,
    private val fullCloseShiftUseCase: FullCloseShiftUseCase,
) : UseCase<CreatePaymentUseCase.Param, PaymentData>() {

    /**
     * Work in this use case is dispatched on Dispatchers.Default.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * shouldSavePaymentItems only reaches SavePaymentUseCase, so it has an effect on sells and
     * none on returns.
     */
    data class Param(
        val ticketDetail: TicketDetail,
        val shouldSavePaymentItems: Boolean = true,
        val ellaTixPaymentTransaction: EllaTixPaymentTransaction?
    )

    override suspend fun doWork(parameters: Param): PaymentData {
        /**
         * The cashbox lookup sits outside the try, so AuthError.CashboxNotFound goes straight to
         * the caller and skips handleError.
         */
        val cashbox = getCurrentUserCashboxUseCase.execute(Unit) ?: throw AuthError.CashboxNotFound

        return try {
            PaymentData(
                payment(
                    cashbox,
                    parameters.ticketDetail,
                    parameters.shouldSavePaymentItems,
                    parameters.ellaTixPaymentTransaction,
                )
            )
        } catch (e: Throwable) {
            // Every Throwable reaches handleError, which rethrows any type it does not recognise.
            handleError(e, cashbox, parameters)
        }
    }

    private suspend fun handleError(
        error: Throwable,
        cashbox: Cashbox,
        parameters: Param
    ): PaymentData {
        // NotEnoughMoney and ShiftOpenedMoreThan24Hours are handled directly. A WrappedFlowError
        // is unwrapped first, so the same recoveries also apply to failures raised inside the
        // check registration flow.
        return when (error) {
            is CashboxError.NotEnoughMoney -> doNotEnoughMoneyError(
                cashbox, parameters
            )

            is CashboxError.ShiftOpenedMoreThan24Hours -> doShiftOpenedMoreThan24HoursError(
                error, parameters
            )

            is WrappedFlowError -> handleCreateError(error.error, cashbox, parameters)
            else -> throw error
        }
    }

    private suspend fun handleCreateError(
        error: Throwable,
        cashbox: Cashbox,
        parameters: Param
    ): PaymentData {
        // A network error that survived the flow's retry makes doWork run again with a PRODUCT
        // ticket. That ticket takes the non-fiscal branch of payment and never contacts the check
        // service.
        if (error.isNetworkError()) {
            // Network error while registering the check - retry as a product ticket
            val ticket = parameters.ticketDetail.ticket.copy(
                type = TicketType.PRODUCT
            )

            return doWork(
                parameters.copy(ticketDetail = parameters.ticketDetail.copy(ticket = ticket))
            )
        }
        // Any other cause from the flow is classified again by handleError, without the wrapper.
        return handleError(error, cashbox, parameters)
    }

    private suspend fun doNotEnoughMoneyError(cashbox: Cashbox, parameters: Param): PaymentData {
        // A fresh shift report supplies the amount currently held in the cashbox.
        val shiftReport = cashboxRemoteGateway.createShiftReport(cashbox.uniqueNumber)

        // Both amounts go through toString before BigDecimal, so the decimal text is used instead
        // of the raw double.
        val cashboxAmount = shiftReport.sumInCashbox.toString().toBigDecimal()
        val ticketAmount = parameters.ticketDetail.ticket.totalAmount.toString().toBigDecimal()
        // The deposit is the absolute difference, rounded to two places. For example, a ticket of
        // 5000 and a cashbox holding 1200 give a deposit of 3800.
        val amount = roundToTwoPlaces(ticketAmount.minus(cashboxAmount).abs())

        // Each call uses a new random UUID as the operation identifier.
        cashboxRemoteGateway.recordOperation(
            cashbox.uniqueNumber,
            MoneyOperationType.DEPOSIT,
            amount,
            UUID.randomUUID().toString()
        )

        // Once the deposit is recorded, the full payment is attempted again with unchanged
        // parameters.
        return doWork(parameters)
    }

    private suspend fun doShiftOpenedMoreThan24HoursError(error: Throwable, parameters: Param): PaymentData {
        // If any payment is in cash, the error is rethrown. Only non-cash payments go on to close
        // the shift automatically.
        val isCashPayment = parameters.ticketDetail.payments.any { it.paymentType == PaymentType.CASH }

        if (isCashPayment) {
            throw error
        }

        // The report from the full shift close is kept and attached to the result of the retried
        // payment.
        val r = fullCloseShiftUseCase.execute(Unit)

        return doWork(parameters).copy(report = r)
    }

    private suspend fun checkOperation(
        cashbox: Cashbox,
        ticketDetail: TicketDetail
    ): TicketDetail {
        // The cold flow builds the payment list and registers the check. retryWhen restarts it
        // only on network errors and only while attempt < LIMIT. catch wraps whatever still fails
        // in WrappedFlowError.
        val operation = flow {
            val payments = ticketDetail.payments.map {
                PaymentByType(
                    sum = if (ticketDetail.ticket.saleType == SaleType.RETURN_SELL) it.amount else it.amountWithoutChange,
                    type = it.paymentType
                )
            }

            emit(
                paymentRemoteGateway.buildCheckOperation(
                    ticketDetail,
                    payments,
                    changeSum = if (ticketDetail.ticket.saleType == SaleType.SELL) ticketDetail.ticket.returnAmount else 0.0
                )
            )
        }
            .flowOn(Dispatchers.Default)
            .retryWhen { cause, attempt -> cause.isNetworkError() && attempt < LIMIT }
            .catch { throw WrappedFlowError(it) }
            .first()

        // Reopen the local fiscal shift when it does not match the shift of the registered check
        val shift = shiftLocalGateway.closeShift(cashbox.id, ShiftType.FISCAL)
        // A missing local shift, or a number that differs from the check's shift number, makes the
        // local fiscal shift get rebuilt from the remote report.
        if (shift == null || shift.number != operation.shiftNumber) {
            val shiftReport = cashboxRemoteGateway.createShiftReport(cashbox.uniqueNumber)
            // The exception is thrown outside the flow, so it is not wrapped, and handleError
            // rethrows it to the caller.
            if (shiftReport.startOn == null) {
                throw ShiftError.FiscalShiftNotOpened
            }

            // The current fiscal shift is closed before the new one is created, taking the remote
            // report's start date and number.
            closeShiftUseCase.execute(CloseShiftUseCase.Param(type = ShiftType.FISCAL))
            createFiscalShiftUseCase.execute(
                CreateFiscalShiftUseCase.Param(
                    startDate = shiftReport.startOn  ?: Date(),
                    shiftNumber = shiftReport.shiftNumber
                )
            )
        }

        // Fields copied from the registered check: its order number, shift number, parsed date
        // time, check number, cashbox identity, address, registration number, ticket URL and OFD
        // name and host.
        val ticket = ticketDetail.ticket.copy(
            numberSequence = operation.checkOrderNumber.toLong(),
            fiscalShiftsId = operation.shiftNumber.toString(),
            fiscalDate = parseDate(operation.dateTime),
            fiscalAttribute = operation.checkNumber,
            kkmId = operation.cashbox.identityNumber,
            cashboxAddress = operation.cashbox.address,
            cashboxRegistrationNumber = operation.cashbox.registrationNumber,
            cashboxIdentityNumber = operation.cashbox.identityNumber,
            url = operation.ticketUrl,
            ofdName = operation.cashbox.ofd.name,
            ofdUrl = operation.cashbox.ofd.host
        )
        return ticketDetail.copy(ticket = ticket)
    }

    private suspend fun payment(
        cashbox: Cashbox,
        ticketDetail: TicketDetail,
        shouldSavePaymentItems: Boolean,
        ellaTixPaymentTransaction: EllaTixPaymentTransaction?
    ): TicketDetail {
        val ticket: TicketDetail

        // Only FISCAL tickets are registered remotely. Every other type, including a ticket
        // downgraded to PRODUCT, uses the working shift.
        if (ticketDetail.ticket.type == TicketType.FISCAL) {
            ticket = checkOperation(cashbox, ticketDetail)
        } else {
            // A working shift is created when none is open, so the following lookup can find one.
            if (!getShiftIsOpenedUseCase.execute(GetShiftIsOpenedUseCase.Param(ShiftType.WORKING))) {
                createWorkingShiftUseCase.execute(Unit)
            }

            val shift = shiftLocalGateway.closeShift(cashbox.id, ShiftType.WORKING)
            ticket = ticketDetail.copy(
                ticket = ticketDetail.ticket.copy(
                    fiscalShiftsId = shift?.number.toString()
                )
            )
        }

        // The sale or return save and the cash movement are issued together inside one
        // runSuspended block.
        transactionContract.runSuspended {
            // SELL uses SavePaymentUseCase and RETURN_SELL uses SaveReturnPaymentUseCase. Any
            // other sale type saves nothing.
            when (ticket.ticket.saleType) {
                SaleType.SELL -> savePaymentUseCase.execute(
                    SavePaymentUseCase.Param(ticket, shouldSavePaymentItems, ellaTixPaymentTransaction)
                )
                SaleType.RETURN_SELL -> saveReturnPaymentUseCase.execute(
                    SaveReturnPaymentUseCase.Param(ticket)
                )
                else -> Unit
            }

            var cashSum = 0.0

            // Only CASH payments count: a sale what stays in the drawer (without the change), a
            // return the full amount, e.g. 3000 handed over for 2450 gives a cash sum of 2450.
            ticketDetail.payments.forEach {
                if (it.paymentType == PaymentType.CASH) {
                    cashSum += if (ticket.ticket.saleType == SaleType.RETURN_SELL) it.amount else it.amountWithoutChange
                }
            }

            // Cash moves only when the cash sum is positive, so tickets paid fully by card create
            // no deposit or withdrawal.
            if (0 < cashSum) {
                // A sale deposits the cash sum and a return withdraws it. Other sale types move no
                // cash.
                when (ticket.ticket.saleType) {
                    SaleType.SELL -> depositUseCase.execute(
                        DepositUseCase.Params(cashSum.toString().toBigDecimal())
                    )
                    SaleType.RETURN_SELL -> withdrawUseCase.execute(CashDifference(cashSum))
                    else -> Unit
                }
            }
        }

        // The returned ticket carries either the fiscal fields or the working shift number,
        // depending on the branch taken.
        return ticket
    }

    /**
     * The class is private, so only the catch in checkOperation creates it. It keeps the original
     * cause and copies its message.
     */
    private class WrappedFlowError(val error: Throwable) : BaseError(error.message)

    companion object {
        /**
         * With LIMIT 1, a network error on attempt 0 retries and a failure on attempt 1 does not,
         * so the check is sent at most twice.
         */
        private const val LIMIT = 1L
    }
}
