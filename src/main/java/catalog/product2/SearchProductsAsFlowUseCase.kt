/*
 * Provides a live, observable list of catalog product details matching an optional code, name and
 * type, a row status and a result limit. The repository query is started on the IO dispatcher, and
 * the LiveData it returns is mapped so that each emitted list can be narrowed to the products that
 * ProductFilter accepts.
 */
package catalog.product2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.base.UseCase
import app.common.RowStatus
import app.util.ProductFilter
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.product.model.CatalogProductDetail

class SearchProductsAsFlowUseCase(private val catalogProductLocalGateway: CatalogProductRepository): UseCase<SearchProductsAsFlowUseCase.Param, LiveData<List<CatalogProductDetail>>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param) =
        catalogProductLocalGateway.getLiveProductsByCode(
            parameters.code,
            parameters.name,
            parameters.type,
            parameters.limit,
            parameters.status
        ).map { details ->
            if (parameters.shouldShowOnlyWarehouseProducts) {
                // The filter runs inside the map on every emission, so later data changes are
                // filtered again without calling execute again.
                details.filter {
                    ProductFilter.isProductAllowed(it.catalogProduct)
                }
            } else {
                details.toList()
            }
        }

    /**
     * The limit has no default, so every caller must supply it, while status defaults to ACTIVE
     * rows.
     */
    data class Param(
        val code: String? = null,
        val name: String? = null,
        val type: CatalogItemType? = null,
        val limit: Int,
        val status: RowStatus = RowStatus.ACTIVE,
        val shouldShowOnlyWarehouseProducts: Boolean // ONLY WAREHOUSE PRODUCTS
    )
}
