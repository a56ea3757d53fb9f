/*
 * Defines local storage for facts: inserting synchronization-wrapped facts, updating their status
 * by external id, lookups and saving. It also provides per-product amount totals, sums by status
 * and summaries used for averages.
 */
package facts.domain

import amounts.FactAmount
import app.common.RowStatus
import kz.soldanor.trinity.facts.model.Facts
import app.sync2.SynchronizationRecord
import java.math.BigDecimal

interface FactsLocalGateway {
    suspend fun insertFact(facts: SynchronizationRecord<Facts>)

    suspend fun updateStatus(externalId: String, status: RowStatus)

    suspend fun getFactByExternalId(externalId: String): Facts?

    suspend fun saveFacts(facts: Facts)

    suspend fun sumAmountByStatus(
        warehouseId: String,
        catalogProductId: String,
        status: RowStatus
    ): BigDecimal

    suspend fun getTotalAmount(catalogProductId: String): BigDecimal

    suspend fun getProductFactSummary(catalogProductId: String): FactAmount
}
