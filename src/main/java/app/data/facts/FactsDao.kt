/*
 * Declares the storage operations on stored facts rows: inserting a row, updating status by
 * external id, looking one up, and summing quantity or total for a product filtered by row status.
 */
package app.data.facts

import app.common.RowStatus
import fact.amount.FactAmount
import java.math.BigDecimal

interface FactsDao {

    fun insert(entity: FactsEntity)

    fun updateStatus(externalId: String, status: RowStatus)

    fun findByExternalId(externalId: String): FactsEntity?

    fun observeTotals(
        catalogProductId: String,
        status: RowStatus
    ): FactAmount?

    fun sumQuantity(
        warehouseId: String,
        catalogProductId: String,
        status: RowStatus
    ): BigDecimal?

    fun sumTotal(catalogProductId: String, status: RowStatus): BigDecimal
}
