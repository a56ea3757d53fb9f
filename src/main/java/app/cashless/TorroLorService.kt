package app.cashless

import app.transaction.PaymentResult
import java.math.BigDecimal
import java.util.concurrent.ExecutionException

/**
 * Every call suspends and is keyed by torroLorId.
 */
interface TorroLorService {
    suspend fun clearPayment(torroLorId: String)

    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun createTransaction(amount: BigDecimal, torroLorId: String): PaymentResult

    suspend fun getReceipt(torroLorId: String): String?

    /**
     * Refund and retry take the earlier PaymentResult as well as the amount.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun refundTransaction(
        amount: BigDecimal,
        transaction: PaymentResult,
        torroLorId: String
    ): PaymentResult

    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun retryTransaction(
        amount: BigDecimal,
        transaction: PaymentResult,
        torroLorId: String
    ): PaymentResult
}
