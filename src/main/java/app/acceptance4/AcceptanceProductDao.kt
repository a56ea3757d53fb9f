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
}
