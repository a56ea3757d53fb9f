package payment.ui

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.draft.CreateSaleDraftUseCase
import app.draft.DeleteSaleDraftUseCase
import app.common.EllaTixPaymentTransaction
import app.debtor2.Debtor
import app.payment3.CreatePaymentUseCase
import app.ticket.CreateTicketDetailUseCase
import app.ticket.usecase.PrintTicketUseCase
import app.ticketdetail.GetTicketDetailUseCase
import app.ticketdetail.model.TicketDetail
import app.util.DeviceIdGenerator
import app.util.formatAmount
import app.util.formatFixed
import app.util.isGreaterThan
import app.util.isLessThan
import app.util.isNetworkError
import app.util.toErrorMessage
import debt2.MakeDebtPaymentUseCase
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.EllaTixType
import kz.soldanor.trinity.entity.FenmeRioType
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import kz.soldanor.trinity.sale.model.SaleItem
import kz.soldanor.trinity.ticket.model.TicketType
import payment5.TicketPayment

class PaymentViewModel : ViewModel<PaymentIntent, PaymentViewEvent, PaymentViewState, PaymentAction>() {

    override fun onInit(useCases: PaymentUseCases) {
        super.onInit(useCases)
        val param = getParam()
        saleDraftId = param.saleDraftId
        requiredAmount.value = param.requiredAmount.formatAmount()
        discountEnabled.value = param.saleType == SaleType.SELL
        viewModelScope.launch {
            ChangeFlow(discount).collect { actualAmount.value = it }
        }
        val getTicketDetailUseCase = useCases.getTicketDetailUseCase
        viewModelScope.launch {
            loadData(getTicketDetailUseCase)
        }
    }

    private val discount = MutableStateFlowEx(BigDecimal.ZERO)

    private suspend fun loadData(getTicketDetailUseCase: GetTicketDetailUseCase) {
        // Only a return is made against a sold ticket; a sale has none to load.
        val ticketId = getParam().historyTicketId ?: return
        val detail = getTicketDetailUseCase(GetTicketDetailUseCase.Param(ticketId))
        ticketDetail.value = detail

        // If the detail, ticket or discount is null, the discount stays zero.
        detail?.ticket?.discount?.let { value ->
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
                collector.emit(getParam().requiredAmount.subtract(it))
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

        callSaveSaleDraft(PaymentType.CASH)

        // After the check above, change is never negative. For example, cash 5000 against 4200 due
        // gives 800.
        val returnSum = cash.subtract(actualAmount.value)
        val payable = Payload(
            PaymentType.CASH,
            cash,
            returnAmount = maxOf(BigDecimal.ZERO, returnSum),
            xin = external,
        )
        setPayload(payable)
        // The payload is already stored, so going offline still emits Retry without discarding it.
        if (networkManager.isOnline()) {
            events.value = PaymentViewEvent.ShowPrintPaymentDialog(
                totalAmount = actualAmount.value,
                acceptedAmount = payable.cashAmount,
                returnAmount = payable.returnAmount,
            )
        } else {
            events.value = PaymentViewEvent.Retry
        }
    }

    private suspend fun isPrinterAvailable(): Boolean =
        printerManager.isConnected()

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

    /**
     * The screen's arguments; [resources] give the texts the view model shows itself.
     */
    data class Param(
        val products: List<SaleItem>,
        val saleType: SaleType,
        val historyTicketId: String?,
        val requiredAmount: BigDecimal,
        val saleDraftId: String?,
        val resources: Resources,
    )

    /**
     * The sold ticket a return is made against; null for a sale.
     */
    private val ticketDetail = MutableStateFlowEx<TicketDetail?>(null)
    val ticketDetailLive: LiveData<TicketDetail?> get() = ticketDetail.live

    /**
     * The amount to pay: the required amount less the discount (see ChangeFlow).
     */
    val actualAmount = MutableStateFlowEx(BigDecimal.ZERO)
    val requiredAmount = MutableStateFlowEx("")

    /**
     * A discount can be given on a sale only; a return keeps the sold ticket's discount.
     */
    val discountEnabled = MutableStateFlowEx(false)

    /**
     * Error text for the buyer's IIN/BIN field; null clears it.
     */
    val validationMessage = MutableStateFlowEx<String?>(null)

    /**
     * Selling is possible while no payment is being made.
     */
    val sellFlow: Flow<Boolean> = NegatedFlow(loading)

    /**
     * The sale draft kept while the cart is being paid; removed once the payment is stored.
     */
    private var saleDraftId: String? = null

    private val networkManager get() = useCases.networkManager
    private val printerManager get() = useCases.printerManager

    override fun initialState() = PaymentViewState()

    fun onPaymentScreenShown() {
        useCases.analytics.trackEvent("screen_payment")
    }

    fun onFocusChanged(hasFocus: Boolean, isPortrait: Boolean) {
        // In landscape the paid field takes input from the numpad, so the keyboard stays hidden.
        if (hasFocus && !isPortrait) events.value = PaymentViewEvent.Idle
    }

    /**
     * The paid text is cleared or edited, so a payment prepared from it is dropped.
     */
    fun onNegativeClick() = dropPendingPayment()

    fun onBackspaceClick() = dropPendingPayment()

    fun onEnterClick(paid: String, iin: String) = onSellClick(paid, iin)

    /**
     * Cash payment of the typed amount; an empty field pays the amount due exactly.
     */
    fun onSellClick(paid: String, iin: String) {
        if (!validateXin(iin)) return
        dispatch(PaymentIntent.CashPayment(paid.ifEmpty { actualAmount.value.toPlainString() }, iin))
    }

    fun onCashPayment(paid: String, iin: String) = onSellClick(paid, iin)

    /**
     * Cash payment of exactly the amount due, with no change.
     */
    fun onWithoutReturnPayment(iin: String) {
        if (!validateXin(iin)) return
        dispatch(PaymentIntent.CashPayment(actualAmount.value.toPlainString(), iin))
    }

    fun onDebtPayment(iin: String) {
        if (!validateXin(iin)) return
        events.value = PaymentViewEvent.ShowDebtorSearch
    }

    fun onDebtorSelected(debtor: Debtor) {
        dispatch(PaymentIntent.DebtPayment(debtor, state.value.xin))
    }

    /**
     * The whole amount is paid by card: the terminal is chosen first.
     */
    fun onCashlessPayment(iin: String) {
        if (!validateXin(iin)) return
        setState { it.copy(payload = null, cardAmount = actualAmount.value) }
        events.value = PaymentViewEvent.Reset
    }

    fun onCombinedPayment(iin: String) {
        if (!validateXin(iin)) return
        events.value = PaymentViewEvent.CombinedPayment(actualAmount.value)
    }

    /**
     * The split of a combined payment: the cash part is kept, the card part goes to the terminal
     * chosen next.
     */
    fun onAmountsChanged(cashAmount: BigDecimal, cardAmount: BigDecimal, changeAmount: BigDecimal) {
        setState {
            it.copy(
                payload = Payload(PaymentType.CASH, cashAmount, changeAmount, it.xin),
                cardAmount = cardAmount,
            )
        }
        events.value = PaymentViewEvent.Reset
    }

    fun onDiscountChanged(discountSum: BigDecimal) {
        discount.value = discountSum
    }

    fun onCashlessPaymentSelected(cashlessPaymentId: String, cashlessPaymentType: CashlessPaymentType) {
        setState { it.copy(cashlessPaymentId = cashlessPaymentId, cashlessPaymentType = cashlessPaymentType) }
        val amount = cardAmount()
        val sold = ticketDetail.value?.ticket
        events.value = when (cashlessPaymentType) {
            CashlessPaymentType.NOT_INTEGRATED -> PaymentViewEvent.ShowNotIntegratedPaymentScreen(amount)
            CashlessPaymentType.GARRORO -> PaymentViewEvent.Cancel
            CashlessPaymentType.GARRORO_SMART_POS -> PaymentViewEvent.ShowPridaVoPaymentDialog(
                amount, getParam().saleType, sold?.garroroTransactionId, GarroroPaymentMethod.CARD, cashlessPaymentId
            )
            CashlessPaymentType.HALYK_SMART_POS -> PaymentViewEvent.ShowValteRenScreen(
                amount = amount,
                saleType = getParam().saleType,
                paymentMethod = ValteRenPaymentMethod.CARD,
                processId = sold?.garroroTransactionId,
                cashlessPaymentId = cashlessPaymentId,
            )
            CashlessPaymentType.HALYK -> {
                // Halyk QR: the dialog opens once the order is registered.
                dispatch(PaymentIntent.HalykQrPayment(amount))
                return
            }
            CashlessPaymentType.HALYK_SOFT_POS -> PaymentViewEvent.ShowEllaTixDialog(amount, EllaTixType.HALYK, cashlessPaymentId)
            CashlessPaymentType.BANK_CENTER_CREDIT -> PaymentViewEvent.ShowFenmeRioScreen(
                FenmeRioType.BANK_CENTER_CREDIT, sold?.bankCenterCreditRrn, sold?.authCode, cashlessPaymentId, amount
            )
            CashlessPaymentType.FORTE_BANK -> PaymentViewEvent.ShowFenmeRioScreen(
                FenmeRioType.FORTE_BANK, sold?.forteBankRrn, sold?.authCode, cashlessPaymentId, amount
            )
            CashlessPaymentType.GARVELIN -> PaymentViewEvent.ShowGarvelinScreen(amount, sold?.garroroTransactionId, cashlessPaymentId)
        }
    }

    /**
     * Shows the chosen terminal's screen again.
     */
    fun onRepeatPayment() {
        val state = state.value
        val cashlessPaymentId = state.cashlessPaymentId ?: return
        onCashlessPaymentSelected(cashlessPaymentId, state.cashlessPaymentType ?: return)
    }

    fun onCardSelected() = showGarroroPayment(GarroroPaymentMethod.CARD)

    fun onGarroroQrPayment() = showGarroroPayment(GarroroPaymentMethod.QR)

    private fun showGarroroPayment(method: GarroroPaymentMethod) {
        events.value = PaymentViewEvent.ShowGarroroPaymentDialog(
            cardAmount(), ticketDetail.value?.ticket?.garroroTransactionId, method, state.value.cashlessPaymentId ?: return
        )
    }

    /**
     * The cashier confirmed the card was paid on a terminal without integration.
     */
    fun onCardPaymentClick() = onCardPaid(PaymentType.CARD)

    fun onCardPayment(id: String?) = onCardPaid(PaymentType.CARD, transactionId = id)

    fun onGarroroPaymentSelected(paymentMethod: GarroroPaymentMethod, id: String?) =
        onCardPaid(paymentMethod.paymentType(), transactionId = id)

    fun onGarroroPaymentWithMethod(responseCode: String?, paymentMethod: GarroroPaymentMethod) =
        onCardPaid(paymentMethod.paymentType(), transactionId = responseCode)

    fun onValteRenSelected(messageId: String?, transactionId: String?, paymentMethod: ValteRenPaymentMethod) =
        onCardPaid(
            if (paymentMethod == ValteRenPaymentMethod.QR) PaymentType.MOBILE else PaymentType.CARD,
            transactionId = transactionId,
            processId = messageId,
        )

    fun onCardPaymentWithDetails(transaction: EllaTixPaymentTransaction?) =
        onCardPaid(PaymentType.CARD, ellaTixTransaction = transaction)

    fun onFenmeRioSelected(fenmeRioType: FenmeRioType, rRNumber: String?, merchantNumber: String?) =
        onCardPaid(PaymentType.CARD, rrn = rRNumber, authCode = merchantNumber)

    /**
     * The QR payment was made from the buyer's phone.
     */
    fun onMobilePayment() = onCardPaid(PaymentType.MOBILE)

    /**
     * The cashier confirmed the cash payment in the print dialog.
     */
    fun onPrintConfirmed() = dispatch(PaymentIntent.Complete(TicketType.FISCAL))

    /**
     * Offline: the cashier agreed to a product receipt instead of a fiscal one.
     */
    fun onPaymentTypeSelected() = dispatch(PaymentIntent.Complete(TicketType.PRODUCT))

    override suspend fun handle(intent: PaymentIntent) {
        when (intent) {
            is PaymentIntent.CashPayment -> cashPayment(intent.amount, intent.xin)
            is PaymentIntent.Complete -> complete(intent.ticketType)
            is PaymentIntent.DebtPayment -> debtPayment(intent.debtor, intent.xin)
            is PaymentIntent.HalykQrPayment -> events.value =
                PaymentViewEvent.OpenElvoNiaDialog(intent.amount, useCases.getElvoNiaInfoUseCase(Unit))
        }
    }

    override fun onError(intent: PaymentIntent, error: Throwable) {
        events.value = when {
            intent is PaymentIntent.CashPayment && error is NumberFormatException ->
                PaymentViewEvent.SetPaidErrorText(R.string.amount_is_zero)
            // The pending payment is kept, so it can still be issued as a product receipt.
            intent is PaymentIntent.Complete && error.isNetworkError() -> PaymentViewEvent.Retry
            else -> PaymentViewEvent.ShowErrorMessage(error.toErrorMessage(R.string.error_general))
        }
    }

    private fun GarroroPaymentMethod.paymentType() =
        if (this == GarroroPaymentMethod.QR) PaymentType.MOBILE else PaymentType.CARD

    /**
     * The card part of a combined payment, or the whole amount due.
     */
    private fun cardAmount(): BigDecimal =
        state.value.cardAmount.takeIf { it.signum() > 0 } ?: actualAmount.value

    private fun dropPendingPayment() {
        setAction(null)
        setState { it.copy(payload = null) }
    }

    /**
     * An IIN/BIN is optional; when given it must be 12 digits.
     */
    private fun validateXin(iin: String): Boolean {
        if (iin.isNotEmpty() && (iin.length != 12 || !iin.all(Char::isDigit))) {
            validationMessage.value = getParam().resources.getString(R.string.iin_chars_length)
            return false
        }
        validationMessage.value = null
        setState { it.copy(xin = iin) }
        return true
    }

    private fun setPayload(payload: Payload) {
        setState { it.copy(payload = payload) }
        setAction(
            PaymentAction.Pay(
                parts = listOf(payload.toPart()),
                xin = payload.xin,
            )
        )
    }

    private fun Payload.toPart() = PaymentAction.Part(
        paymentType = paymentType,
        amount = cashAmount,
        amountWithoutChange = cashAmount.subtract(returnAmount),
    )

    /**
     * The terminal has charged the card (or the buyer paid by QR): the ticket is stored and
     * fiscalised at once, together with the cash part of a combined payment.
     */
    private fun onCardPaid(
        paymentType: PaymentType,
        transactionId: String? = null,
        processId: String? = null,
        ellaTixTransaction: EllaTixPaymentTransaction? = null,
        rrn: String? = null,
        authCode: String? = null,
    ) {
        val state = state.value
        val amount = cardAmount()
        val card = PaymentAction.Part(
            paymentType = paymentType,
            amount = amount,
            amountWithoutChange = amount,
            cashlessPaymentType = state.cashlessPaymentType,
            transactionId = transactionId,
            processId = processId,
        )
        setAction(
            PaymentAction.Pay(
                parts = listOfNotNull(state.payload?.toPart(), card),
                xin = state.xin,
                ellaTixTransaction = ellaTixTransaction,
                rrn = rrn,
                authCode = authCode,
                cashlessPaymentType = state.cashlessPaymentType,
            )
        )
        dispatch(PaymentIntent.Complete(TicketType.FISCAL))
    }

    /**
     * Stores and fiscalises the pending payment, then shows the receipt.
     */
    private suspend fun complete(ticketType: TicketType) {
        val action = getAction() as? PaymentAction.Pay ?: return
        val param = getParam()
        callSaveSaleDraft(action.parts.first().paymentType)
        val detail = useCases.createTicketDetailUseCase(
            CreateTicketDetailUseCase.Param(
                products = param.products,
                saleType = param.saleType,
                totalAmount = actualAmount.value,
                ticketType = ticketType,
                xin = action.xin?.ifEmpty { null },
                discount = discount.value.takeIf { it.signum() != 0 }?.toDouble(),
            )
        )
        val deviceNumber = useCases.getCurrentDeviceNumberUseCase(Unit)
        val payments = action.parts.map { part ->
            TicketPayment(
                id = DeviceIdGenerator.generateUuid(),
                externalId = DeviceIdGenerator.createDeviceId(deviceNumber),
                paymentType = part.paymentType,
                ticketId = detail.ticket.id,
                amount = part.amount.toDouble(),
                amountWithoutChange = part.amountWithoutChange.toDouble(),
                cashlessPaymentType = part.cashlessPaymentType,
                transactionId = part.transactionId,
                processId = part.processId,
                createDate = Date(),
            )
        }
        val accepted = action.parts.fold(BigDecimal.ZERO) { sum, part -> sum.add(part.amount) }
        val ticket = detail.ticket.copy(
            acceptedAmount = accepted.toDouble(),
            returnAmount = maxOf(BigDecimal.ZERO, accepted.subtract(actualAmount.value)).toDouble(),
            garroroTransactionId = action.parts.firstNotNullOfOrNull { it.transactionId },
            bankCenterCreditRrn = action.rrn.takeIf { action.cashlessPaymentType == CashlessPaymentType.BANK_CENTER_CREDIT },
            forteBankRrn = action.rrn.takeIf { action.cashlessPaymentType == CashlessPaymentType.FORTE_BANK },
            authCode = action.authCode,
        )
        val paymentData = useCases.createPaymentUseCase(
            CreatePaymentUseCase.Param(
                ticketDetail = detail.copy(ticket = ticket, payments = payments),
                ellaTixPaymentTransaction = action.ellaTixTransaction,
            )
        )
        deleteSaleDraft()
        dropPendingPayment()
        val ticketId = paymentData.ticketDetail.ticket.id
        // The ticket is stored and fiscalised: a printer fault leaves it so, the receipt can be printed again.
        if (isPrinterAvailable()) {
            runCatching { useCases.printTicketUseCase(PrintTicketUseCase.Param(ticketId, param.resources)) }
                .onFailure { events.value = PaymentViewEvent.ShowErrorMessage(it.toErrorMessage(R.string.could_not_print)) }
        }
        events.value = PaymentViewEvent.ShowShareTicket(ticketId)
    }

    private suspend fun debtPayment(debtor: Debtor, xin: String) {
        useCases.makeDebtPaymentUseCase(
            MakeDebtPaymentUseCase.Param(
                debtor = debtor,
                products = getParam().products,
                totalAmount = actualAmount.value,
                discount = discount.value.takeIf { it.signum() != 0 },
                customerXin = xin.ifEmpty { debtor.iin },
            )
        )
        deleteSaleDraft()
        events.value = PaymentViewEvent.Close
    }

    /**
     * Keeps the cart as a sale draft while it is being paid, so a failed payment does not lose it; a continued
     * draft is replaced by the cart as it is now.
     */
    private suspend fun callSaveSaleDraft(paymentType: PaymentType) {
        deleteSaleDraft()
        val param = getParam()
        saleDraftId = useCases.createSaleDraftUseCase(
            CreateSaleDraftUseCase.CreateSaleDraftParams(
                saleType = param.saleType,
                amount = actualAmount.value,
                paymentType = paymentType,
                products = param.products,
            )
        )
    }

    private suspend fun deleteSaleDraft() {
        val id = saleDraftId ?: return
        useCases.deleteSaleDraftUseCase(DeleteSaleDraftUseCase.DeleteSaleDraftParams(id))
        saleDraftId = null
    }
}
