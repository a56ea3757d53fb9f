/*
 * Implements AcceptanceService on top of the acceptance product DAO, fetching a DAO from the
 * provider for each call. Saving maps domain products to entities and swaps them in, while lookups
 * read a product's price and its summed count.
 */
package app.acceptance4

import acceptance3.AcceptanceService
import acceptancemapper.AcceptanceProductMapper
import app.acceptance5.AcceptanceProduct
import java.math.BigDecimal

class AcceptanceProductRepository(
    private val acceptanceProductDaoProvider: AcceptanceProductDaoProvider
) : AcceptanceService {

    override suspend fun acceptProducts(acceptanceId: String, acceptanceProducts: List<AcceptanceProduct>) {
        val entities =
            AcceptanceProductMapper.toEntities(
                acceptanceProducts
            )
        // The acceptance's existing rows are deleted before the new ones are inserted, so an empty
        // list leaves the acceptance with no products.
        acceptanceProductDaoProvider.getAcceptanceProductDao().replace(acceptanceId, entities)
    }

    override suspend fun getProductPrice(acceptanceId: String, productId: String): BigDecimal? = acceptanceProductDaoProvider.getAcceptanceProductDao().getPrice(acceptanceId = acceptanceId, productId = productId)

    /**
     * An acceptance with no rows for the product gives zero, not null.
     */
    override suspend fun countProductInAcceptance(acceptanceId: String, productId: String): BigDecimal =
        acceptanceProductDaoProvider.getAcceptanceProductDao().getCount(acceptanceId, productId) ?: BigDecimal.ZERO
}
