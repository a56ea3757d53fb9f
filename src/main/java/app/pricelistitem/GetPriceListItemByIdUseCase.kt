/*
 * Fetches a single price-list item by its id through the local gateway, on Dispatchers.IO.
 */
package app.pricelistitem

import app.base.UseCase
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetPriceListItemByIdUseCase(
    private val priceListItemLocalGateway: PriceListItemLocalGateway
) : UseCase<GetPriceListItemByIdUseCase.Param, PriceListItem?>() {

    data class Param(
        val priceListItemId: String
    )

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): PriceListItem? {

        // The nullable result from the gateway is passed straight through, with no error for an
        // unknown id.
        return priceListItemLocalGateway.findById(parameters.priceListItemId)
    }
}
