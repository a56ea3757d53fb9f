/*
 * Decides whether an inventory still needs a posting. Items come from the inventory repository,
 * and only items with a surplus lead to checks of the inventory's posting and its items.
 */
package app.posting.domain

import app.base.UseCase
import app.inventory3.InventoryRepository
import app.postingitem.domain.PostingItemLocalGateway
import app.util.orZero
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import posting4.PostingRepository

class IsShouldMakePostingUseCase(
    private val inventoryItemLocalGateway: InventoryRepository,
    private val postingLocalGateway: PostingRepository,
    private val postingItemLocalGateway: PostingItemLocalGateway
) : UseCase<IsShouldMakePostingUseCase.Param, Boolean>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): Boolean {
        // An inventory with no items yields false, since any over an empty list is false.
        val inventoryItems = inventoryItemLocalGateway.getInventoryItems(parameters.inventoryId)

        // An item counted above its accounting amount needs a posting that already has items
        return inventoryItems.any { item ->
            if (item.countFact.orZero() <= item.countAccounting.orZero()) {
                // orZero treats a missing count as zero, so fact 3 with null accounting is a
                // surplus, while fact 2 with accounting 2 is skipped.
                return@any false
            }

            // The same posting is fetched again for each surplus item, but any stops at the first
            // item that yields true.
            val posting = postingLocalGateway.getInventoryPosting(parameters.inventoryId)
                ?: return@any true

            val postingItems = postingItemLocalGateway.getPostingItems(posting.id)

            postingItems.isEmpty()
        }
    }

    data class Param(val inventoryId: String)

}
