package app.acceptance4

import java.math.BigDecimal

interface AcceptanceProductDao {

    /**
     * Replaces existing acceptance's products.
     */
    public suspend fun replace(
        acceptanceId: String,
        acceptanceProducts: List<AcceptanceProductEntity>
    ) {
        // Delete runs before insert so the new list fully replaces the old; empty clears all.
        deleteByAcceptanceId(acceptanceId)
        insertAll(acceptanceProducts)
    }

    suspend fun insertAll(acceptanceProducts: List<AcceptanceProductEntity>)

    suspend fun deleteByAcceptanceId(acceptanceId: String)

    suspend fun getPrice(acceptanceId: String, productId: String): BigDecimal?

    /**
     * Total count of the product over the rows of the acceptance; null when it has none.
     */
    suspend fun getCount(acceptanceId: String, productId: String): BigDecimal?
}
