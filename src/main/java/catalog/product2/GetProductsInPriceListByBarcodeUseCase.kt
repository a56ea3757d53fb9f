/*
 * Looks up the product details of one price list that match a barcode and status, and returns the
 * repository's list as is, with no further filtering.
 */
package catalog.product2

import app.base.UseCase
import app.common.RowStatus
import kz.soldanor.trinity.product.model.CatalogProductDetail
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetProductsInPriceListByBarcodeUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository
) : UseCase<GetProductsInPriceListByBarcodeUseCase.Param, List<CatalogProductDetail>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): List<CatalogProductDetail> {
        return catalogProductLocalGateway.getPriceListProductDetails(
            parameters.priceListId, parameters.barcode, parameters.status
        )
    }

    /**
     * Status defaults to ACTIVE, so callers that omit it query with that status.
     */
    data class Param(
        val priceListId: String,
        val barcode: String,
        val status: RowStatus = RowStatus.ACTIVE
    )
}
