/*
 * Cache file, plus a stored status lookup of a cashless payment by id.
 */
package app.cashless

import java.io.File

interface CashlessPaymentStore {
    val cacheFile: File

    suspend fun fetchPaymentStatus(cashlessPaymentId: String): String?
}
