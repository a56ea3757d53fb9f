/*
 * Defines the operations with an external cashless payment provider, each chosen by a
 * cashlessPaymentId. A payment moves through createTransaction, then confirmTransaction or
 * refundTransaction, and the last two take an earlier PaymentResult back with the amount.
 */
package cashless.payment.service

import java.math.BigDecimal
import java.util.concurrent.ExecutionException
import app.transaction.PaymentResult

/**
 * Amounts are BigDecimal so money values stay exact decimals.
 */
interface CashlessPaymentService {
    /**
     * Returns the status as a plain String. Its values are set by the implementation.
     */
    suspend fun getPaymentStatus(
        cashlessPaymentId: String,
    ): String

    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun createTransaction(
        amount: BigDecimal,
        cashlessPaymentId: String,
    ): PaymentResult

    /**
     * Needs the PaymentResult from an earlier step along with the amount.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun confirmTransaction(
        amount: BigDecimal,
        transaction: PaymentResult,
        cashlessPaymentId: String,
    ): PaymentResult

    /**
     * Refunds against an earlier PaymentResult, with the amount given separately.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun refundTransaction(
        amount: BigDecimal,
        transaction: PaymentResult,
        cashlessPaymentId: String,
    ): PaymentResult

    suspend fun cancelPayment(cashlessPaymentId: String)
}
