/*
 * Builds posting items from an inventory's surplus. It reads the inventory's items and keeps those
 * whose actual count is above the accounted count. For each kept item it posts the difference,
 * priced at the item's average price, and attaches its catalog product detail. A single missing
 * product aborts the whole result.
 */
package app.postingitem.domain

import app.base.UseCase
import kz.soldanor.trinity.common.model.BaseError
import app.inventory3.InventoryRepository
import app.util.orZero
import catalog.product2.GetCatalogProductDetailUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import posting.PostingItemDetail

class GetPostingItemDetailsFromInventoryUseCase(
    private val inventoryItemLocalGateway: InventoryRepository,
    private val getCatalogProductDetailUseCase: GetCatalogProductDetailUseCase
) : UseCase<GetPostingItemDetailsFromInventoryUseCase.Param, List<PostingItemDetail>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): List<PostingItemDetail> {
        val items = inventoryItemLocalGateway.getInventoryItems(parameters.inventoryId)
        return items
            // only items whose actual count exceeds the accounted count
            .filter { it.countFact.orZero() > it.countAccounting.orZero() }
            .map { item ->
                val postingCount = item.countFact.orZero() - item.countAccounting.orZero()
                // There is one catalog lookup per surplus item, and a null result throws
                // CatalogProductNotFound instead of skipping the item.
                PostingItemDetail(
                    count = postingCount,
                    price = item.averagePrice.orZero(),
                    amount = item.averagePrice.orZero().multiply(postingCount),
                    catalogProductDetail =
                    getCatalogProductDetailUseCase.invoke(
                        GetCatalogProductDetailUseCase.Param(item.catalogProductId)
                    )
                        ?: throw BaseError.CatalogProductNotFound
                )
            }
    }

    /**
     * Only the inventory id is needed; items are read from it.
     */
    data class Param(
        val inventoryId: String
    )
}
