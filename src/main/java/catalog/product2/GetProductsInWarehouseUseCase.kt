/*
 * Hands back the repository's LiveData of one warehouse's product details, narrowed by code, name,
 * an optional count bound, a limit and status. The result is passed through with no mapping or
 * filtering.
 */
package catalog.product2

import androidx.lifecycle.LiveData
import app.base.UseCase
import app.common.RowStatus
import kz.soldanor.trinity.product.model.CatalogProductDetail
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetProductsInWarehouseUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository
) : UseCase<GetProductsInWarehouseUseCase.Param, LiveData<List<CatalogProductDetail>>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): LiveData<List<CatalogProductDetail>> {
        return catalogProductLocalGateway.getLiveProductsByWarehouse(
            parameters.warehouseId,
            parameters.code,
            parameters.name,
            parameters.moreThanCount,
            parameters.limit,
            parameters.status
        )
    }

    /**
     * warehouseId and limit are required; code, name and moreThanCount default to null, and status
     * defaults to ACTIVE. A minimal call therefore supplies only those two values.
     */
    data class Param(
        val warehouseId: String,
        val code: String? = null,
        val name: String? = null,
        val moreThanCount: Int? = null,
        val limit: Int,
        val status: RowStatus = RowStatus.ACTIVE
    )
}
