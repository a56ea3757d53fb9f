/*
 * Defines the closed set of one-shot events a payment view model sends to its screen: a result, an
 * error, dismissal, loading, or an operation to forward.
 */
package app.fragment.args

import app.common.EllaTixPaymentTransaction
import app.data.ErrorMessage
import app.softposoperation.PelneLinOperation

sealed class PaymentEvent {

    data class SuccessPayment(val response: EllaTixPaymentTransaction?) : PaymentEvent()

    data class ShowError(val errorMessage: ErrorMessage) : PaymentEvent()

    object Dismiss : PaymentEvent()

    object Loading : PaymentEvent()

    data class SendOperation(val pelneLinOperation: PelneLinOperation) : PaymentEvent()
}
