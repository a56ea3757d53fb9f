/*
 * Looks up the price-list item for one catalog product within one price list, running the gateway
 * query on Dispatchers.IO.
 */
package app.pricelistitem

import app.base.UseCase
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetPriceListItemByCatalogProductUseCase(
    private val priceListItemLocalGateway: PriceListItemLocalGateway
) : UseCase<GetPriceListItemByCatalogProductUseCase.Param, PriceListItem?>() {

    data class Param(val catalogProductId: String, val priceListId: String)

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): PriceListItem? {
        // The gateway's nullable result is returned as is, so callers must handle a product with
        // no item in that list.
        return priceListItemLocalGateway.findByCatalogProductIdAndPriceListId(
            parameters.catalogProductId,
            parameters.priceListId
        )
    }
}
