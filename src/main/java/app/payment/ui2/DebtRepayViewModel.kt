package app.payment.ui2

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.common.EllaTixPaymentTransaction
import app.debt.search.DebtSearchState
import app.settings3.GetSettingsUseCase
import app.ticket.usecase.PrintTicketUseCase
import app.util.AppPreferences
import app.util.formatAmount
import app.util.isGreaterThan
import app.util.isLessThan
import app.util.toErrorMessage
import debt2.GetDebtAmountUseCase
import debt2.MakeDebtRepaymentUseCase
import java.math.BigDecimal
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.EllaTixType
import kz.soldanor.trinity.entity.FenmeRioType
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import printer2.PrinterManager2
import qr.halyk.GetElvoNiaInfoUseCase
import validation.ChecksumValidator

/**
 * Repays the debt of one credit receipt, in full or in part, by cash or through a payment
 * terminal. [debtId] is the credit receipt's ticket id and [debtType] the debtor's id: the module
 * passes them in this order.
 *
 * The amount to pay is the debt still open on the receipt. A smaller paid amount is a partial
 * repayment and is confirmed first (ShowPartialRepayDialog); a larger cash amount gives change.
 */
internal class DebtRepayViewModel(
    private val debtId: String,
    private val debtType: String,
    private val resources: Resources,
    preferences: AppPreferences,
    private val printerManager: PrinterManager2,
    state: DebtSearchState,
    private val getDebtAmountUseCase: GetDebtAmountUseCase,
    private val getQrInfo: GetElvoNiaInfoUseCase,
    private val makeRepayment: MakeDebtRepaymentUseCase,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val analytics: AnalyticsTracker,
    private val printTicket: PrintTicketUseCase
) : BaseViewModel() {

    /**
     * The payment waiting for the cashier's confirmation or for the terminal.
     */
    private data class Pending(
        val paymentType: PaymentType,
        val amount: BigDecimal,
        val xin: String
    )

    private val ticketId: String get() = debtId
    private val debtorId: String get() = debtType

    val events: MutableLiveData<PaymentEvent> = SingleLiveEvent()

    private val loadingState = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = loadingState

    /**
     * The debt still open on the receipt; zero until loaded.
     */
    private var debtAmount: BigDecimal = BigDecimal.ZERO

    private var pending: Pending? = null
    private var cashlessPaymentId: String? = null
    private var cashlessPaymentType: CashlessPaymentType? = null

    init {
        loadDebtAmount()
    }

    fun onScreenShown() {
        analytics.trackEvent("screen_debt_repayment")
    }

    private fun loadDebtAmount() {
        launchSafe(
            start = { loadingState.value = true },
            block = {
                debtAmount = getDebtAmountUseCase(GetDebtAmountUseCase.Param(debtorId = debtorId, ticketId = ticketId))
                events.value = PaymentEvent.SetPaidAmount(debtAmount.formatAmount())
            },
            onError = { events.value = PaymentEvent.ShowErrorMessage(it.toErrorMessage(R.string.error_general)) },
            finish = { loadingState.value = false }
        )
    }

    /**
     * Shows the change for the typed amount; nothing while it does not exceed the debt.
     */
    fun onPaidChanged(paid: String) {
        val amount = paid.toBigDecimalOrNull()
        val change = if (amount != null && amount isGreaterThan debtAmount) amount.subtract(debtAmount).formatAmount() else ""
        events.value = PaymentEvent.SetReturnAmount(change)
    }

    /**
     * The numpad's clear key: the paid amount and the pending payment are dropped.
     */
    fun onClearClick() {
        pending = null
        events.value = PaymentEvent.SetPaidText("")
    }

    fun onFocusChanged(hasFocus: Boolean, isPortrait: Boolean) {
        // In landscape the paid field takes input from the numpad, so the keyboard stays hidden.
        if (hasFocus && !isPortrait) events.value = PaymentEvent.Dismiss
    }

    /**
     * Cash repayment of the typed amount.
     */
    fun onCashPayment(paid: String, xin: String) {
        val amount = validate(paid, xin) ?: return
        val payment = Pending(PaymentType.CASH, amount, xin)
        pending = payment
        if (amount isLessThan debtAmount) {
            events.value = PaymentEvent.ShowPartialRepayDialog(amount)
        } else {
            showPrintPaymentDialog(payment)
        }
    }

    /**
     * Cash repayment of exactly the debt, with no change.
     */
    fun onWithoutReturnPayment(xin: String) {
        if (!validateXin(xin)) return
        events.value = PaymentEvent.SetPaidText(debtAmount.toPlainString())
        val payment = Pending(PaymentType.CASH, debtAmount, xin)
        pending = payment
        showPrintPaymentDialog(payment)
    }

    /**
     * Card repayment: the typed amount, or the whole debt when nothing is typed; a card is never
     * charged more than the debt.
     */
    fun onCashlessPayment(paid: String, xin: String) {
        val typed = if (paid.isEmpty()) {
            if (!validateXin(xin)) return
            debtAmount
        } else {
            validate(paid, xin) ?: return
        }
        val amount = typed.min(debtAmount)
        pending = Pending(PaymentType.CARD, amount, xin)
        if (amount isLessThan debtAmount) {
            events.value = PaymentEvent.ShowPartialRepayDialog(amount)
        } else {
            events.value = PaymentEvent.Reset
        }
    }

    /**
     * The cashier agreed to repay only part of the debt.
     */
    fun onPartialRepayConfirmed() {
        val payment = pending ?: return
        if (payment.paymentType == PaymentType.CASH) {
            showPrintPaymentDialog(payment)
        } else {
            events.value = PaymentEvent.Reset
        }
    }

    /**
     * The cashier confirmed the cash amounts in the print dialog.
     */
    fun onPrintConfirmed() {
        val payment = pending ?: return
        repay(payment.paymentType, payment)
    }

    fun onCashlessPaymentSelected(cashlessPaymentId: String, cashlessPaymentType: CashlessPaymentType) {
        this.cashlessPaymentId = cashlessPaymentId
        this.cashlessPaymentType = cashlessPaymentType
        val amount = pending?.amount ?: return
        events.value = when (cashlessPaymentType) {
            CashlessPaymentType.NOT_INTEGRATED -> PaymentEvent.ShowNotIntegratedPaymentDialog(amount)
            // Garroro offers a choice of card or QR first (see onGarroroCardSelected, onElvoNiaSelected).
            CashlessPaymentType.GARRORO -> PaymentEvent.Refresh
            CashlessPaymentType.GARRORO_SMART_POS -> PaymentEvent.ShowGarroroA80PaymentDialog(amount = amount, cashlessPaymentId = cashlessPaymentId)
            CashlessPaymentType.HALYK, CashlessPaymentType.HALYK_SOFT_POS ->
                PaymentEvent.ShowEllaTixDialog(amount, SaleType.SELL, EllaTixType.HALYK, cashlessPaymentId)
            CashlessPaymentType.HALYK_SMART_POS -> PaymentEvent.ShowValteRenScreen(amount = amount, cashlessPaymentId = cashlessPaymentId)
            CashlessPaymentType.BANK_CENTER_CREDIT ->
                PaymentEvent.ShowFenmeRioScreen(FenmeRioType.BANK_CENTER_CREDIT, amount, SaleType.SELL, cashlessPaymentId)
            CashlessPaymentType.FORTE_BANK ->
                PaymentEvent.ShowFenmeRioScreen(FenmeRioType.FORTE_BANK, amount, SaleType.SELL, cashlessPaymentId)
            CashlessPaymentType.GARVELIN -> PaymentEvent.ShowGarvelinScreen(amount = amount, cashlessPaymentId = cashlessPaymentId)
        }
    }

    fun onGarroroCardSelected() {
        val amount = pending?.amount ?: return
        events.value = PaymentEvent.ShowGarroroPaymentDialog(
            totalAmount = amount,
            paymentMethod = GarroroPaymentMethod.CARD,
            cashlessPaymentId = cashlessPaymentId ?: return
        )
    }

    /**
     * QR payment: the outlet's QR is fetched and shown to the buyer.
     */
    fun onElvoNiaSelected() {
        val amount = pending?.amount ?: return
        launchSafe(
            start = { loadingState.value = true },
            block = { events.value = PaymentEvent.OpenElvoNiaDialog(amount, getQrInfo(Unit)) },
            onError = { events.value = PaymentEvent.ShowErrorMessage(it.toErrorMessage(R.string.error_general)) },
            finish = { loadingState.value = false }
        )
    }

    /**
     * The terminal's screen is shown again for the chosen terminal.
     */
    fun onRetryRequested() {
        events.value = PaymentEvent.Reset
    }

    /**
     * The cashier confirmed the card was charged on a terminal without integration.
     */
    fun onNotIntegratedPaid() = onCardPaid(PaymentType.CARD)

    fun onGarroroPaid(transactionId: String?, paymentMethod: GarroroPaymentMethod) =
        onCardPaid(paymentMethod.paymentType(), transactionId = transactionId)

    fun onGarroroSmartPosPaid(transactionId: String?, paymentMethod: GarroroPaymentMethod) =
        onCardPaid(paymentMethod.paymentType(), transactionId = transactionId)

    fun onValteRenPaid(transactionId: String, processId: String, paymentMethod: ValteRenPaymentMethod) =
        onCardPaid(
            if (paymentMethod == ValteRenPaymentMethod.QR) PaymentType.MOBILE else PaymentType.CARD,
            transactionId = transactionId,
            processId = processId
        )

    fun onEllaTixPaid(transaction: EllaTixPaymentTransaction?) =
        onCardPaid(PaymentType.CARD, ellaTixTransaction = transaction)

    fun onFenmeRioPaid(rrn: String?, authCode: String?) =
        onCardPaid(PaymentType.CARD, rrn = rrn, authCode = authCode)

    fun onGarvelinPaid(transactionId: String?) =
        onCardPaid(PaymentType.CARD, transactionId = transactionId)

    /**
     * The buyer paid the shown QR from the phone.
     */
    fun onElvoNiaPaid() = onCardPaid(PaymentType.MOBILE)

    private fun GarroroPaymentMethod.paymentType() =
        if (this == GarroroPaymentMethod.QR) PaymentType.MOBILE else PaymentType.CARD

    private fun onCardPaid(
        paymentType: PaymentType,
        transactionId: String? = null,
        processId: String? = null,
        ellaTixTransaction: EllaTixPaymentTransaction? = null,
        rrn: String? = null,
        authCode: String? = null
    ) {
        val payment = pending ?: return
        repay(paymentType, payment, cashlessPaymentType ?: return, transactionId, processId, ellaTixTransaction, rrn, authCode)
    }

    private fun showPrintPaymentDialog(payment: Pending) {
        val accepted = payment.amount
        events.value = PaymentEvent.ShowPrintPaymentDialog(
            totalAmount = debtAmount,
            acceptedAmount = accepted,
            returnAmount = if (accepted isGreaterThan debtAmount) accepted.subtract(debtAmount) else BigDecimal.ZERO,
            paymentType = payment.paymentType
        )
    }

    /**
     * Stores the repayment (the use case fiscalises the receipt once the debt is paid off), prints
     * it when a printer is connected and shows the receipt.
     */
    private fun repay(
        paymentType: PaymentType,
        payment: Pending,
        cashlessPaymentType: CashlessPaymentType? = null,
        transactionId: String? = null,
        processId: String? = null,
        ellaTixTransaction: EllaTixPaymentTransaction? = null,
        rrn: String? = null,
        authCode: String? = null
    ) {
        launchSafe(
            start = { loadingState.value = true },
            block = {
                val info = makeRepayment(
                    MakeDebtRepaymentUseCase.Param(
                        ticketId = ticketId,
                        debtorId = debtorId,
                        totalAmount = payment.amount,
                        paymentType = paymentType,
                        ellaTixPaymentTransaction = ellaTixTransaction,
                        bankCenterCreditRrn = rrn.takeIf { cashlessPaymentType == CashlessPaymentType.BANK_CENTER_CREDIT },
                        garroroTransactionId = transactionId.takeIf { cashlessPaymentType == CashlessPaymentType.GARRORO },
                        customerXin = payment.xin.ifEmpty { null },
                        cashlessPaymentType = cashlessPaymentType,
                        transactionId = transactionId,
                        processId = processId,
                        forteBankRrn = rrn.takeIf { cashlessPaymentType == CashlessPaymentType.FORTE_BANK },
                        authCode = authCode
                    )
                )
                pending = null
                analytics.trackEvent("debt_repayment")
                // The repayment is stored; a printer fault only reports an error.
                if (printerManager.isConnected()) {
                    try {
                        printTicket(
                            PrintTicketUseCase.Param(
                                ticketId = ticketId,
                                resources = resources,
                                settings = getSettingsUseCase(Unit),
                                debt = info.debt
                            )
                        )
                    } catch (e: Exception) {
                        analytics.recordException(e)
                        events.value = PaymentEvent.ShowErrorMessage(e.toErrorMessage(R.string.error_printer_not_found))
                    }
                }
                events.value = PaymentEvent.ShowShareScreen(ticketId = ticketId, debtId = info.debt.id)
            },
            onError = { events.value = PaymentEvent.ShowErrorMessage(it.toErrorMessage(R.string.error_general)) },
            finish = { loadingState.value = false }
        )
    }

    /**
     * Returns the paid amount, or null after reporting what is wrong with the paid amount or the
     * IIN/BIN.
     */
    private fun validate(paid: String, xin: String): BigDecimal? {
        val xinValid = validateXin(xin)
        val rule = InputValidation.lengthRule
        if (!rule.isValid(paid)) {
            events.value = PaymentEvent.SetPaidErrorText(rule.resultCode)
            return null
        }
        return if (xinValid) BigDecimal(paid) else null
    }

    /**
     * The IIN/BIN may be left empty; otherwise it must be 12 digits with a valid check digit.
     */
    private fun validateXin(xin: String): Boolean {
        return when (InputValidation.textValidator.validateResult(xin)) {
            ChecksumValidator.ValidationResult.SUCCESS -> true
            ChecksumValidator.ValidationResult.INVALID -> {
                events.value = PaymentEvent.SetXinErrorText(R.string.the_number_is_not_iin_bin)
                false
            }
            else -> {
                events.value = PaymentEvent.SetXinErrorText(R.string.iin_chars_length)
                false
            }
        }
    }
}
