package app.groupproduct

import app.base.UseCase
import app.product.groups.GroupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Removes one product per call, on the IO dispatcher.
 */
class RemoveProductFromGroupUseCase(private val groupProductLocalGateway: GroupRepository) : UseCase<RemoveProductFromGroupUseCase.Params, Unit>() {

    /**
     * Here is the dispatcher that will be used to execute your async call
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Write down here your async code
     */
    override suspend fun doWork(parameters: Params) {
        groupProductLocalGateway.removeProduct(parameters.groupId, parameters.productId)
    }

    /**
     * Both ids are required; the product is removed from this group only.
     */
    data class Params(val groupId: String, val productId: String)

}
