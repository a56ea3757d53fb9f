package app.payment4

import app.data.ErrorMessage
import kz.soldanor.trinity.common.model.GarroroPaymentMethod

/**
 * Outcome of a Garroro payment: either an error to show, or the transaction id with the method used.
 */
sealed class PaymentResult {
    data class ShowError (
        val errorMessage: ErrorMessage
    ) : PaymentResult()

    data class SuccessPayment(
        val transactionId: String,
        val paymentMethod: GarroroPaymentMethod
    ) : PaymentResult()
}
