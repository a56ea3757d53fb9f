/*
 * Declares suspending operations for closing a shift, paying and refunding. Each one is keyed by a
 * cashless payment ID.
 */
package payment

import java.math.BigDecimal

interface PaymentService2 {

    suspend fun closeShift(cashlessPaymentId: String)

    suspend fun payment(
        amount: BigDecimal,
        cashlessPaymentId: String,
    ): String

    suspend fun refund(
        amount: BigDecimal,
        rrn: String,
        cashlessPaymentId: String,
    ): String
}
