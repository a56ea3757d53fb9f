package payment

import java.math.BigDecimal

/**
 * Every operation targets one payment through its torroLorId.
 */
interface PaymentService2 {

    suspend fun closeShift(torroLorId: String)

    suspend fun payment(
        amount: BigDecimal,
        torroLorId: String,
    ): String

    suspend fun refund(
        amount: BigDecimal,
        rrn: String,
        torroLorId: String,
    ): String
}
