/*
 * Decides whether an inventory still needs a write-off. It compares each item's actual count with
 * its accounting count, then checks the inventory's write-off and that write-off's items.
 */
package app.writeoff5

import app.base.UseCase
import app.util.isLessThan
import app.inventory3.InventoryRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import writeoff.local.WriteOffRepository
import writeoff.local.WriteoffItemLocalGateway

class IsShouldMakeWriteOffUseCase(
    private val inventoryItemLocalGateway: InventoryRepository,
    private val writeoffLocalGateway: WriteOffRepository,
    private val writeoffItemLocalGateway: WriteoffItemLocalGateway
) : UseCase<IsShouldMakeWriteOffUseCase.Param, Boolean>() {

    // True when an item is short and the inventory has no write-off yet, or one without items
    override suspend fun execute(parameters: Param): Boolean {
        val items = inventoryItemLocalGateway.getInventoryItems(parameters.inventoryId)
        // Each short item repeats the same two lookups for the same inventory. If the first short
        // item finds a write-off with items, every later short item reaches the same answer.
        for (item in items) {
            if (item.countFact.isLessThan(item.countAccounting)) {
                val writeoff = writeoffLocalGateway.getWriteOffByInventoryId(parameters.inventoryId) ?: return true
                if (writeoffItemLocalGateway.getWriteOffItems(writeoff.id).isEmpty()) return true
            }
        }
        // An empty inventory, or one with no short items, gives false without querying the
        // write-off repositories.
        return false
    }

    data class Param(val inventoryId: String)

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO
}
