/*
 * Declares the steps of a smart POS payment for one configured cashless payment: getting a receipt
 * number, starting a payment, confirming or cancelling it by transaction id, and querying its
 * status by process id.
 */
package app.payment6

import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import cheque.Status
import java.math.BigDecimal

interface CashlessPaymentGateway {

    suspend fun getReceiptNumber(cashlessPaymentId: String): String

    suspend fun startPayment(amount: BigDecimal, method: ValteRenPaymentMethod, cashlessPaymentId: String): String

    suspend fun confirmPayment(method: ValteRenPaymentMethod, transactionId: String, cashlessPaymentId: String): String

    suspend fun cancelPayment(method: ValteRenPaymentMethod, transactionId: String, cashlessPaymentId: String): String

    suspend fun status(processId: String, cashlessPaymentId: String): Status
}
