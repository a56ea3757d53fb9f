/*
 * Card payment operations of one cashless payment setup, each keyed by its id: start a charge,
 * refund or retry against an earlier result, read the receipt and clear the payment.
 */
package app.cashless

import app.transaction.PaymentResult
import java.math.BigDecimal
import java.util.concurrent.ExecutionException

interface CashlessPaymentService {
    suspend fun clearPayment(cashlessPaymentId: String)

    /**
     * The declared checked exceptions reach Java callers of the charge, refund and retry calls.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun createTransaction(amount: BigDecimal, cashlessPaymentId: String): PaymentResult

    /**
     * Nullable, so callers must handle the case where no receipt text is returned.
     */
    suspend fun getReceipt(cashlessPaymentId: String): String?

    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun refundTransaction(
        amount: BigDecimal,
        transaction: PaymentResult,
        cashlessPaymentId: String
    ): PaymentResult

    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun retryTransaction(
        amount: BigDecimal,
        transaction: PaymentResult,
        cashlessPaymentId: String
    ): PaymentResult
}
