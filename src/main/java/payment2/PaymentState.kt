/*
 * Payment screen states: idle, loading, an error with its message, or success with an optional
 * transaction id and the payment method used.
 */
package payment2

import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import app.data.ErrorMessage

sealed class PaymentState {

    object IdleState : PaymentState()

    object LoadingState : PaymentState()

    data class ShowError(
        val errorMessage: ErrorMessage
    ) : PaymentState()

    data class SuccessPayment(
        val transactionId: String?,
        val paymentMethod: GarroroPaymentMethod
    ) : PaymentState()
}
