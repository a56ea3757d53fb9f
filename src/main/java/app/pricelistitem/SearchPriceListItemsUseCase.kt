/*
 * Builds a paged search over one price list's items, filtering by short code, barcode or name when
 * these are set, and by row status, which defaults to ACTIVE. The gateway returns a
 * DataSource.Factory, so doWork only sets up the query and rows load later as pages are requested.
 */
package app.pricelistitem

import app.base.UseCase
import app.common.RowStatus
import app.pricing.PriceListItemDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import androidx.paging.DataSource

class SearchPriceListItemsUseCase(
    private val priceListItemLocalGateway: PriceListItemLocalGateway
) : UseCase<SearchPriceListItemsUseCase.Param, DataSource.Factory<Int, PriceListItemDetail>>() {

    /**
     * Initialised at construction, so it is set before invoke can use it.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Null filters go to the gateway's search unchanged, and that method's own defaults are also
     * null and ACTIVE.
     */
    data class Param(val priceListId: String, val shortCode: String? = null, val barcode: String? = null, val name: String? = null, val status: RowStatus = RowStatus.ACTIVE)

    override suspend fun doWork(parameters: Param): DataSource.Factory<Int, PriceListItemDetail> {

        return priceListItemLocalGateway.search(parameters.priceListId, parameters.shortCode, parameters.barcode, parameters.name, parameters.status)
    }
}
