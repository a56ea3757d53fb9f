/*
 * States a payment flow moves through: idle, confirming cash, card and return amounts, closed, or
 * an error on one payment field.
 */
package app.payment

import java.math.BigDecimal

sealed class PaymentState {
    object Idle : PaymentState()
    data class ConfirmPayment(
        val cashAmount: BigDecimal,
        val cardAmount: BigDecimal,
        val returnAmount: BigDecimal
    ) : PaymentState()

    object Closed : PaymentState()
    data class ShowFieldError(val field: CombinedPaymentViewModel.PaymentType, val message: Int) : PaymentState()
}
