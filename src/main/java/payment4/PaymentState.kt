/*
 * Events the payment view model sends to its screen: success, general error, field-specific error,
 * reset, or dismissal of the payment flow.
 */
package payment4

import app.data.ErrorMessage
import payment4.FenmeRioPaymentViewModel.ErrorField
import app.transaction.PaymentResult

sealed class PaymentState {
    data class ShowError(val errorMessage: ErrorMessage) : PaymentState()
    data class SuccessPayment(val transaction: PaymentResult?) : PaymentState()
    data class ShowFieldError(val field: ErrorField, val localMessageId: Int) : PaymentState()
    object Dismissed : PaymentState()
    object Reset : PaymentState()
}
