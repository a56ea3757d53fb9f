/*
 * Loads product details for one warehouse from the repository in a single suspending call,
 * forwarding every Param field in declaration order.
 */
package catalog.product2

import app.base.UseCase
import app.common.RowStatus
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.product.model.CatalogProductDetail

class ListCatalogProductDetailsUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository
) : UseCase<ListCatalogProductDetailsUseCase.Param, List<CatalogProductDetail>>() {

    /**
     * warehouseId is required, type and isFavorite are nullable and passed on unchanged, and
     * status falls back to ACTIVE when the caller omits it.
     */
    data class Param(
        val warehouseId: String,
        val type: CatalogItemType?,
        val isFavorite: Boolean?,
        val status: RowStatus = RowStatus.ACTIVE
    )

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): List<CatalogProductDetail> {
        return catalogProductLocalGateway.getProductDetailsByWarehouse(
            parameters.warehouseId,
            parameters.type,
            parameters.isFavorite,
            parameters.status
        )
    }
}
