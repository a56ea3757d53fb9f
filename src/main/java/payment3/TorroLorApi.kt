package payment3

import java.math.BigDecimal

/**
 * Suspending calls; both confirm methods take the amount as BigDecimal and return a String.
 */
interface TorroLorApi {
    suspend fun confirmPerson(amount: BigDecimal, rrn: String, torroLorId: String): String
    suspend fun confirmQr(amount: BigDecimal, torroLorId: String): String
    suspend fun cancelByQr(torroLorId: String)
}
