/*
 * Looks up catalog products by barcode and row status through the repository on the IO dispatcher.
 * When the caller asks for it, the result is narrowed to the products that ProductFilter allows.
 */
package torsania

import app.base.UseCase
import app.catalog.acceptance.CatalogProductAcceptance
import app.common.RowStatus
import app.util.ProductFilter
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ProductsWithoutAcceptanceByBarcodeUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository,
): UseCase<ProductsWithoutAcceptanceByBarcodeUseCase.Param,
        List<CatalogProductAcceptance>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): List<CatalogProductAcceptance> {
        val items = catalogProductLocalGateway.getSearchResultsByBarcode(
            parameters.barcode,
            parameters.status
        )
        // When the flag is set, each item's nested catalog product is checked by ProductFilter and
        // rejected items are dropped. Otherwise every item the repository returned is kept.
        return if (parameters.shouldShowOnlyWarehouseProducts) {
            items.filter {
                ProductFilter.isProductAllowed(it.catalogProductDetail.catalogProduct)
            }
        } else {
            items.toList()
        }
    }

    /**
     * status defaults to ACTIVE, so callers only need to pass the barcode and the filter flag
     * unless they want rows in another status.
     */
    data class Param(
        val barcode: String,
        val status: RowStatus = RowStatus.ACTIVE,
        val shouldShowOnlyWarehouseProducts: Boolean,
    )
}
