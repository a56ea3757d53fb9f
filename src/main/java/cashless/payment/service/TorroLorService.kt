package cashless.payment.service

import java.math.BigDecimal
import java.util.concurrent.ExecutionException
import app.transaction.PaymentResult

/**
 * Amounts are BigDecimal so money values stay exact decimals.
 */
interface TorroLorService {
    suspend fun getPaymentStatus(
        torroLorId: String,
    ): String

    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun createTransaction(
        amount: BigDecimal,
        torroLorId: String,
    ): PaymentResult

    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun confirmTransaction(
        amount: BigDecimal,
        transaction: PaymentResult,
        torroLorId: String,
    ): PaymentResult

    @Throws(InterruptedException::class, ExecutionException::class)
    suspend fun refundTransaction(
        amount: BigDecimal,
        transaction: PaymentResult,
        torroLorId: String,
    ): PaymentResult

    suspend fun cancelPayment(torroLorId: String)
}
