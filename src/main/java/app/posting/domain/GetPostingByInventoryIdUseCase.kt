/*
 * Finds the posting tied to an inventory through the posting repository on the IO dispatcher,
 * giving null when that inventory has no posting.
 */
package app.posting.domain

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import posting2.Posting
import posting4.PostingRepository

class GetPostingByInventoryIdUseCase(
    private val postingLocalGateway: PostingRepository
) : UseCase<GetPostingByInventoryIdUseCase.Param, Posting?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Param): Posting? {
        return postingLocalGateway.getInventoryPosting(parameters.inventoryId)
    }

    /**
     * Wraps the inventory id as the use case's single parameter.
     */
    data class Param(val inventoryId: String)

}
