/*
 * Models payment outcomes as a sealed hierarchy, so an exhaustive `when` must handle all four
 * cases, and the success ids may be null.
 */
package app.payment.ui

import app.data.ErrorMessage
import kz.soldanor.trinity.entity.ValteRenPaymentMethod

sealed class PaymentState {
    object Idle : PaymentState()
    object Closed : PaymentState()
    data class ShowError(
        val errorMessage: ErrorMessage,
    ) : PaymentState()

    data class SuccessPayment(
        val transactionId: String?,
        val paymentMethod: ValteRenPaymentMethod,
        val processId: String?,
    ) : PaymentState()
}
