package payment3

import java.math.BigDecimal

/**
 * Suspending calls; both confirm methods take the amount as BigDecimal and return a String.
 */
interface TorroLorApi {
    suspend fun refund(amount: BigDecimal, rrn: String, torroLorId: String): String
    suspend fun payment(amount: BigDecimal, torroLorId: String): String
    suspend fun closeShift(torroLorId: String)
}
