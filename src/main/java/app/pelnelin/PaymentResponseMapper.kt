/*
 * Converts in both directions between PaymentResponse and EllaTixPaymentTransaction, copying the
 * terminal id, the operation day and the transaction number. The two functions mirror each other,
 * so a value mapped one way and then back keeps all three fields.
 */
package app.pelnelin

import app.common.EllaTixPaymentTransaction
import kz.soldanor.trinity.ellatix.internal.data.model.PaymentResponse

internal object PaymentResponseMapper {
    fun toTransaction(response: PaymentResponse): EllaTixPaymentTransaction {
        return EllaTixPaymentTransaction(
            terminalId =response.terminalId,
            operationDay =response.operationDay,
            transactionNumber =response.transactionNumber
        )
    }

    fun toPaymentResponse(transaction: EllaTixPaymentTransaction): PaymentResponse {
        return PaymentResponse(
            operationDay = transaction.operationDay,
            transactionNumber = transaction.transactionNumber,
            terminalId = transaction.terminalId
        )
    }
}
