/*
 * Builds an observable list of one acceptance's products. The repository's LiveData of items
 * matching id, code, name, limit and status is mapped so that each emission is narrowed by
 * ProductFilter when only warehouse products are wanted, and is otherwise passed on as a copy.
 */
package catalog.product2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.base.UseCase
import app.catalog.acceptance.CatalogProductAcceptance
import app.common.RowStatus
import app.util.ProductFilter
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetProductsInAcceptanceAsFlowUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository
) : UseCase<GetProductsInAcceptanceAsFlowUseCase.Param, LiveData<List<CatalogProductAcceptance>>>() {
    /**
     * Dispatchers.IO is the coroutine dispatcher declared for this use case's work.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): LiveData<List<CatalogProductAcceptance>> {
        // The map block runs on the main thread each time the repository's LiveData emits, so the
        // chosen branch applies to every update, not only the first list.
        return catalogProductLocalGateway.observeAcceptanceItems(
            parameters.acceptanceId, parameters.code, parameters.name, parameters.limit, parameters.status
        ).map { list ->
            if (parameters.shouldShowOnlyWarehouseProducts) {
                list.filter { ProductFilter.isProductAllowed(it.catalogProductDetail.catalogProduct) }
            } else {
                list.toList()
            }
        }
    }

    data class Param(
        val acceptanceId: String,
        val code: String? = null,
        val name: String? = null,
        val limit: Int,
        val status: RowStatus = RowStatus.ACTIVE,
        val shouldShowOnlyWarehouseProducts: Boolean
    )
}
