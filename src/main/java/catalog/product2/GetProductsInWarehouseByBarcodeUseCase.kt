/*
 * Looks up one warehouse's product details by barcode and status, with an optional count bound,
 * and returns the repository's list unchanged.
 */
package catalog.product2

import app.base.UseCase
import app.common.RowStatus
import kz.soldanor.trinity.product.model.CatalogProductDetail
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetProductsInWarehouseByBarcodeUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository
) : UseCase<GetProductsInWarehouseByBarcodeUseCase.Param, List<CatalogProductDetail>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): List<CatalogProductDetail> {
        // Arguments are passed in the repository method's parameter order. moreThanCount stays
        // null unless the caller sets it, and the repository decides what null means for the
        // query.
        return catalogProductLocalGateway.getWarehouseProductDetails(
            parameters.warehouseId,
            parameters.barcode,
            parameters.moreThanCount,
            parameters.status
        )
    }

    data class Param(
        val warehouseId: String,
        val barcode: String,
        val moreThanCount: Int? = null,
        val status: RowStatus = RowStatus.ACTIVE
    )
}
