package payment

import java.math.BigDecimal

/**
 * Every operation targets one payment through its torroLorId.
 */
interface PaymentService2 {

    suspend fun cancelPayment(torroLorId: String)

    suspend fun refundPayment(
        amount: BigDecimal,
        torroLorId: String,
    ): String

    suspend fun confirmPayment(
        amount: BigDecimal,
        rrn: String,
        torroLorId: String,
    ): String
}
