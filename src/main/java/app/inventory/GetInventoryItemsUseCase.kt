/*
 * Returns the stored items of one inventory straight from the repository, with no filtering or
 * enrichment; the PDF use case reads its rows and totals from this list.
 */
package app.inventory

import app.base.UseCase
import app.inventory3.InventoryRepository
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.inventoryitem.model.InventoryItem

class GetInventoryItemsUseCase(
    private val inventoryItemLocalGateway: InventoryRepository
) : UseCase<GetInventoryItemsUseCase.Param, List<InventoryItem>>() {

    override val dispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): List<InventoryItem> {

        return inventoryItemLocalGateway.getInventoryItems(parameters.inventoryId)
    }

    data class Param(val inventoryId: String)
}
