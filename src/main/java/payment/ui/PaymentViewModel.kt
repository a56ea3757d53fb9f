package payment.ui

import androidx.lifecycle.viewModelScope
import app.ticketdetail.GetTicketDetailUseCase
import app.util.formatFixed
import app.util.isGreaterThan
import app.util.isLessThan
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.PaymentType

class PaymentViewModel : ViewModel<PaymentIntent, PaymentViewEvent, PaymentViewState, PaymentAction>() {

    override fun onInit(useCases: PaymentUseCases) {
        super.onInit(useCases)
        val getTicketDetailUseCase = useCases.getTicketDetailUseCase
        viewModelScope.launch {
            loadData(getTicketDetailUseCase)
        }
    }

    private val discount = MutableStateFlowEx(BigDecimal.ZERO)

    private suspend fun loadData(getTicketDetailUseCase: GetTicketDetailUseCase) {
        val detail = getTicketDetailUseCase(GetTicketDetailUseCase.Id(getParam().id))
        ticketDetail.value = detail

        // If the detail, ticket or discount is null, the discount stays zero.
        detail?.ticket?.getDiscount()?.let { value ->
            discount.value = value.toString().toBigDecimal()
        }
    }

    private inner class ChangeFlow(
        private val input: Flow<BigDecimal>
    ) : Flow<BigDecimal> {
        override suspend fun collect(collector: FlowCollector<BigDecimal>) {
            input.collect {
                // Emits the total minus each discount as it arrives. For example, a total of 1000
                // and a discount of 150 gives 850.
                collector.emit(getParam().totalAmount.subtract(it))
            }
        }
    }

    private inner class NegatedFlow(private val input: Flow<Boolean>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            input.collect {
                collector.emit(!it)
            }
        }
    }

    private suspend fun cashPayment(amount: String, external: String) {
        val cash = amount.toBigDecimal()
        // Cash equal to the amount due passes and only a strictly smaller sum is rejected.
        // Non-numeric input makes toBigDecimal throw NumberFormatException.
        if (cash.isLessThan(actualAmount.value)) {
            events.value = PaymentViewEvent.ShowMessage(R.string.amount_insufficient)
            return
        }

        callSavePelbeVik(PaymentType.CASH)

        // After the check above, change is never negative. For example, cash 5000 against 4200 due
        // gives 800.
        val returnSum = cash.subtract(actualAmount.value)
        val payable = Payload(
            PaymentType.CASH,
            cash,
            returnAmount = maxOf(BigDecimal.ZERO, returnSum),
            printerId = external,
        )
        setPayload(payable)
        // The payload is already stored, so going offline still emits Retry without discarding it.
        if (networkManager.isOnline()) {
            events.value = PaymentViewEvent.ShowPrintPaymentDialog(
                totalAmount = actualAmount.value,
                cashAmount = payable.cashAmount,
                returnAmount = payable.returnAmount,
            )
        } else {
            events.value = PaymentViewEvent.Retry
        }
    }

    private suspend fun isPrinterAvailable(): Boolean =
        printerManager.isAvailable()

    /**
     * Вычисляем значение сдачи
     * @param total Исходная сумма оплаты
     * @param paid Проплаченная сумма наличными
     */
    private fun calculateReturnAmount(total: BigDecimal, paid: BigDecimal): String? {
        // Paying exactly the total gives no change, so this returns null.
        val diff = paid.subtract(total)
        return if (diff.isGreaterThan(BigDecimal.ZERO)) diff.formatFixed() else null
    }
}
