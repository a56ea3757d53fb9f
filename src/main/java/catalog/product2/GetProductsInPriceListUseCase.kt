/*
 * Returns the repository's LiveData of a price list's product details, queried by code, name,
 * limit and status. Callers observe it for updates, and unlike the acceptance use case, no filter
 * is applied here.
 */
package catalog.product2

import androidx.lifecycle.LiveData
import app.base.UseCase
import app.common.RowStatus
import kz.soldanor.trinity.product.model.CatalogProductDetail
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetProductsInPriceListUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository
) : UseCase<GetProductsInPriceListUseCase.Param, LiveData<List<CatalogProductDetail>>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): LiveData<List<CatalogProductDetail>> {
        return catalogProductLocalGateway.observeProductsByPriceList(
            parameters.priceListId, parameters.code, parameters.name, parameters.limit, parameters.status
        )
    }

    /**
     * Only priceListId and limit have no defaults; code and name default to null, and status
     * defaults to ACTIVE.
     */
    data class Param(
        val priceListId: String,
        val code: String? = null,
        val name: String? = null,
        val limit: Int,
        val status: RowStatus = RowStatus.ACTIVE
    )
}
