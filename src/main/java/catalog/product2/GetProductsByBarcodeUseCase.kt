/*
 * Finds product details matching a barcode, optionally narrowed by item type and by status, which
 * defaults to ACTIVE. The matches can then be limited to products that
 * ProductFilter.isProductAllowed accepts.
 */
package catalog.product2

import app.base.UseCase
import app.common.RowStatus
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.product.model.CatalogProductDetail
import app.util.ProductFilter
import catalog.CatalogProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetProductsByBarcodeUseCase(
    private val catalogProductLocalGateway: CatalogProductRepository
) : UseCase<GetProductsByBarcodeUseCase.Param, List<CatalogProductDetail>?>() {

	override val dispatcher: CoroutineDispatcher = Dispatchers.IO

	override suspend fun execute(parameters: Param): List<CatalogProductDetail>? {
		return catalogProductLocalGateway.getProductDetailsByBarcode(
			barcode = parameters.barcode,
			type = parameters.type,
			status = parameters.status,
		)
            .let {
                // When this flag is true, each detail is tested on its catalogProduct. For
                // example, a barcode matching three products, one of them rejected, returns two.
                if (parameters.shouldShowOnlyWarehouseProducts) {
                    it.filter { ProductFilter.isProductAllowed(it.catalogProduct) }
                } else {
                    // Otherwise the repository result is copied into a new List. Both branches
                    // produce a list, so this method never returns null even though its type
                    // allows it.
                    it.toList()
                }
            }
	}

	data class Param(
		val barcode: String,
		val type: CatalogItemType? = null,
		val status: RowStatus = RowStatus.ACTIVE,
		val shouldShowOnlyWarehouseProducts: Boolean = false,
	)
}
