/*
 * Observes catalog product search results as LiveData, searching by optional code and name, capped
 * by limit and restricted to one row status. The repository call starts on the IO dispatcher. The
 * map transform then runs again on every list the source LiveData emits, optionally keeping only
 * the products ProductFilter allows.
 */
package torsania

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.base.UseCase
import app.catalog.acceptance.CatalogProductAcceptance
import app.common.RowStatus
import app.util.ProductFilter
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ProductsWithoutAcceptanceFlowUseCase(
        private val catalogProductLocalGateway: CatalogProductRepository,
): UseCase<ProductsWithoutAcceptanceFlowUseCase.Param,
        LiveData<List<CatalogProductAcceptance>>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): LiveData<List<CatalogProductAcceptance>> {
        return catalogProductLocalGateway.observeSearchResults(
            parameters.code,
            parameters.name,
            parameters.limit,
            parameters.status
        ).map { list ->
            if (parameters.shouldShowOnlyWarehouseProducts) {
                list.filter { item ->
                    ProductFilter.isProductAllowed(item.catalogProductDetail.catalogProduct)
                }
            } else {
                list.toList()
            }
        }
    }

    /**
     * code and name default to null. How a null search term is treated is up to the repository.
     */
    data class Param(
        val code: String? = null,
        val name: String? = null,
        val limit: Int,
        val status: RowStatus = RowStatus.ACTIVE,
        val shouldShowOnlyWarehouseProducts: Boolean,
    )
}
