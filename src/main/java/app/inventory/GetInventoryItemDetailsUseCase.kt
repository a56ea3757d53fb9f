/*
 * Pairs every stored item of one inventory with its catalog product detail, looking up products
 * one at a time in repository order. A single item whose product lookup returns null stops the
 * whole call with BaseError.CatalogProductNotFound, so callers get either all items or none.
 */
package app.inventory

import app.base.UseCase
import app.inventory3.InventoryRepository
import catalog.product2.GetCatalogProductDetailUseCase
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.inventoryitem.model.InventoryItemDetail

class GetInventoryItemDetailsUseCase(
    private val inventoryItemLocalGateway: InventoryRepository,
    private val getCatalogProductDetailUseCase: GetCatalogProductDetailUseCase
) : UseCase<GetInventoryItemDetailsUseCase.Param, List<InventoryItemDetail>>() {

    override val dispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): List<InventoryItemDetail> {
        return inventoryItemLocalGateway.getInventoryItems(parameters.inventoryId)
            .map {
                // The result is nullable, and the elvis turns null into the error instead of
                // skipping the item.
                val catalogProductDetail = getCatalogProductDetailUseCase(GetCatalogProductDetailUseCase.Param(productId = it.catalogProductId))
                    ?: throw BaseError.CatalogProductNotFound

                InventoryItemDetail(
                    inventoryItem = it,
                    catalogProductDetail = catalogProductDetail,
                )
            }
    }


    /**
     * Identifies the inventory whose items are read.
     */
    data class Param(val inventoryId: String)
}
