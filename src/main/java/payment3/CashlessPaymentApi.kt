/*
 * Suspending terminal operations for payments, refunds by rrn and shift closing, each run for one
 * cashlessPaymentId.
 */
package payment3

import java.math.BigDecimal

interface CashlessPaymentApi {
    suspend fun refund(amount: BigDecimal, rrn: String, cashlessPaymentId: String): String
    suspend fun payment(amount: BigDecimal, cashlessPaymentId: String): String
    suspend fun closeShift(cashlessPaymentId: String)
}
