/*
 * Fetches, in one call, the items of an acceptance that match a barcode and status. Depending on
 * the caller's flag, it then either keeps only the items whose catalog product ProductFilter
 * accepts or returns an unfiltered copy.
 */
package catalog.product2

import app.base.UseCase
import app.catalog.acceptance.CatalogProductAcceptance
import app.common.RowStatus
import app.util.ProductFilter
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetProductsInAcceptanceByBarcodeUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository
) : UseCase<GetProductsInAcceptanceByBarcodeUseCase.Param, List<CatalogProductAcceptance>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): List<CatalogProductAcceptance> {
        val resultList = catalogProductLocalGateway.getAcceptanceItemsByBarcode(
            parameters.acceptanceId, parameters.barcode, parameters.status
        )

        // Filtering happens here in memory after the query. If ProductFilter rejects every match,
        // an empty list is returned; for example, three matches with one rejected give two.
        return if (parameters.shouldShowOnlyWarehouseProducts) {
            resultList.filter { ProductFilter.isProductAllowed(it.catalogProductDetail.catalogProduct) }
        } else {
            resultList.toList()
        }
    }

    data class Param(
        val acceptanceId: String,
        val barcode: String,
        val status: RowStatus = RowStatus.ACTIVE,
        val shouldShowOnlyWarehouseProducts: Boolean
    )
}
