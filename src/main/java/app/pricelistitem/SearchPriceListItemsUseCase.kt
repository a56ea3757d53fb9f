package app.pricelistitem

import app.base.UseCase
import app.common.RowStatus
import app.pricing.PriceListItemDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import p3.c_2

class SearchPriceListItemsUseCase(
    private val priceListItemLocalGateway: PriceListItemLocalGateway
) : UseCase<SearchPriceListItemsUseCase.Param, c_2.c_3<Int, PriceListItemDetail>>() {

    override fun getUserName(): CoroutineDispatcher {
        return dispatcher
    }

    /**
     * Initialised at construction, so it is set before getUserName can be called even though it is
     * declared later.
     */
    private val dispatcher = Dispatchers.IO



    /**
     * Filters left null are passed to the gateway as null; status defaults to ACTIVE unless a
     * caller overrides it.
     */
    data class Param(val priceListId: String, val shortCode: String? = null, val barcode: String? = null, val name: String? = null, val status: RowStatus = RowStatus.ACTIVE)

    override suspend fun doWork(parameters: Param): c_2.c_3<Int, PriceListItemDetail> {

        return priceListItemLocalGateway.search(parameters.priceListId, parameters.shortCode, parameters.barcode, parameters.name, parameters.status)
    }
}
