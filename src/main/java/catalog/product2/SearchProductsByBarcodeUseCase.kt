/*
 * Returns a one-time list of catalog product details for a single code, looked up either as a
 * barcode or, when isShortCode is set, as a product code. Both lookups are limited by an optional
 * type and a row status and run on the IO dispatcher, and the result can be narrowed to the
 * products that ProductFilter accepts.
 */
package catalog.product2

import app.base.UseCase
import app.common.RowStatus
import app.util.ProductFilter
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.product.model.CatalogProductDetail

class SearchProductsByBarcodeUseCase(private val catalogProductLocalGateway: CatalogProductRepository) : UseCase<SearchProductsByBarcodeUseCase.Param, List<CatalogProductDetail>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): List<CatalogProductDetail> {
        // With isShortCode false, which is the default, the code is treated as a barcode. With it
        // true, the code goes to the product code lookup, using the same type and status
        // arguments.
        val details = if (!parameters.isShortCode) {
            catalogProductLocalGateway.getProductDetailsByBarcode(
                parameters.code,
                parameters.type,
                parameters.status
            )
        } else {
            catalogProductLocalGateway.getProductDetailsByCode(
                parameters.code,
                parameters.type,
                parameters.status
            )
        }

        return if (parameters.shouldShowOnlyWarehouseProducts) {
            details.filter {
                ProductFilter.isProductAllowed(it.catalogProduct)
            }
        } else {
            details.toList()
        }
    }

    /**
     * Only code is required, so the defaults give a barcode search for ACTIVE rows with no type
     * and without the warehouse filter.
     */
    data class Param(
        val code: String,
        val isShortCode: Boolean = false,
        val type: CatalogItemType? = null,
        val status: RowStatus = RowStatus.ACTIVE,
        val shouldShowOnlyWarehouseProducts: Boolean = false
    )
}
