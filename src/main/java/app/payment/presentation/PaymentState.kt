/*
 * Events the payment screen reacts to: loading, success with an optional transaction, an error to
 * show, or cancellation.
 */
package app.payment.presentation

import app.data.ErrorMessage

sealed class PaymentState {
    object Loading : PaymentState()
    data class SuccessPayment(val transaction: String?) : PaymentState()
    data class ShowError(val errorMessage: ErrorMessage) : PaymentState()
    object Cancelled : PaymentState()
}
