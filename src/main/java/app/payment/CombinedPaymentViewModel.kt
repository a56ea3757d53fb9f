/*
 * Splits a fixed total between cash and card and tracks the two raw text inputs in state flows.
 * Derived state flows feed the UI: the shortfall warning, the confirm button, the change, the card
 * check and the card error. Button handlers send one-shot PaymentState events through a buffered
 * channel. The setters only replace the strings, and each derived value is recomputed from them in
 * viewModelScope. onConfirmClicked re-reads the current inputs and the returnAmount state before
 * sending ConfirmPayment.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.util.isGreaterOrEqual
import app.util.isGreaterThan
import app.util.isLessOrEqual
import app.util.isLessThan
import app.util.stateInScope
import app.util.toScaledDecimal
import java.math.BigDecimal
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kz.soldanor.trinity.R
import validation2.DescriptionLength

class CombinedPaymentViewModel(
    val amount: BigDecimal
) : BaseViewModel() {
    /**
     * A buffered channel lets the click handlers use trySend without suspending, and receiveAsFlow
     * hands each event to a single collector.
     */
    private val events = Channel<PaymentState>(capacity = Channel.BUFFERED)
    val eventFlow: Flow<PaymentState> = events.receiveAsFlow()

    /**
     * Null until the matching setter is first called.
     */
    private val cashAmountInput = MutableStateFlow<String?>(null)
    private val cardAmountInput = MutableStateFlow<String?>(null)

    /**
     * With a total of 100, cash 30 and card 50 give 80, which is less than 100, so the warning
     * shows.
     */
    val isInsufficientAmountVisible = combine(cashAmountInput, cardAmountInput) { cashStr, cardStr ->
        val cashAmount = cashStr.toScaledDecimal()
        val cardAmount = cardStr.toScaledDecimal()
        (cashAmount + cardAmount).isLessThan(amount)
    }.stateInScope(viewModelScope, false)

    /**
     * The sum must reach the total and the card must not exceed it, so a total of 100 with cash 0
     * and card 120 stays disabled.
     */
    val isConfirmButtonEnabled = combine(cashAmountInput, cardAmountInput) { cashStr, cardStr ->
        val cashAmount = cashStr.toScaledDecimal()
        val cardAmount = cardStr.toScaledDecimal()
        (cashAmount + cardAmount).isGreaterOrEqual(amount) && cardAmount.isLessOrEqual(amount)
    }.stateInScope(viewModelScope, false)

    val isCashAmountNotEmpty = cashAmountInput.map { !it.isNullOrEmpty() }.stateInScope(viewModelScope, false)

    // Change to give back: everything paid beyond the total amount
    val returnAmount = combine(cashAmountInput, cardAmountInput) { cashStr, cardStr ->
        val cashAmount = cashStr.toScaledDecimal()
        val cardAmount = cardStr.toScaledDecimal()
        // With a total of 100, card 40 and cash 80 give remaining 60 and change -20, and the flow
        // holds 20; a shortfall comes out negative.
        val remainingAmount = amount - cardAmount
        val changeAmount = remainingAmount - cashAmount
        -changeAmount
    }.stateInScope(viewModelScope, BigDecimal.ZERO)

    /**
     * Checks the card amount alone against the total and ignores cash.
     */
    val isCardAmountValid = cardAmountInput.map { cardStr ->
        val cardAmount = cardStr.toScaledDecimal()
        cardAmount.isGreaterOrEqual(amount)
    }.stateInScope(viewModelScope, false)

    /**
     * Holds a string resource id only when the card amount exceeds the total; an equal amount
     * gives null.
     */
    val cardAmountError = cardAmountInput.map { cardStr ->
        val cardAmount = cardStr.toScaledDecimal()
        if (cardAmount.isGreaterThan(amount)) {
            R.string.card_amount_should_not_exceed_total_amount
        } else {
            null
        }
    }.stateInScope(viewModelScope, null)

    fun setCardAmount(value: String?) {
        cardAmountInput.value = value
    }

    fun setCashAmount(value: String?) {
        cashAmountInput.value = value
    }

    fun onCancelClicked() {
        events.trySend(PaymentState.Idle)
    }

    fun onConfirmClicked() {
        // Closed is sent before any check, so it goes out even when a later return skips
        // ConfirmPayment.
        events.trySend(PaymentState.Closed)
        val cashStr = cashAmountInput.value
        // A null or empty field skips this check, and a failing cash field returns before the card
        // field is checked.
        if (!cashStr.isNullOrEmpty() && !DescriptionLength.range.isValid(cashStr)) {
            events.trySend(
                PaymentState.ShowFieldError(PaymentType.CASH, R.string.incorrect_data_format)
            )
            return
        }
        val cardStr = cardAmountInput.value
        if (!cardStr.isNullOrEmpty() && !DescriptionLength.range.isValid(cardStr)) {
            events.trySend(
                PaymentState.ShowFieldError(PaymentType.CARD, R.string.incorrect_data_format)
            )
            return
        }
        val cashAmount = cashAmountInput.value.toScaledDecimal()
        val cardAmount = cardAmountInput.value.toScaledDecimal()
        val totalPayment = cashAmount + cardAmount
        // A shortfall returns with no further event.
        if (totalPayment.isLessThan(amount)) {
            return
        }
        val remainingAmount = amount - cardAmount
        // Card alone covers the total, so no cash should be entered
        if (remainingAmount.isLessOrEqual(BigDecimal.ZERO) && cashAmount.isGreaterThan(BigDecimal.ZERO)) {
            return
        }
        // Uses the derived flow's current value and clamps a negative value to zero.
        val returnAmount = maxOf(BigDecimal.ZERO, returnAmount.value)
        events.trySend(PaymentState.ConfirmPayment(cashAmount = cashAmount, cardAmount = cardAmount, returnAmount = returnAmount))
    }

    enum class PaymentType {
        CASH,
        CARD
    }
}
