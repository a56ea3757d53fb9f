package app.groupproduct

import app.base.UseCase
import app.product.groups.GroupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Runs on Dispatchers.IO.
 */
class AddProductToGroupUseCase(private val groupProductLocalGateway: GroupRepository) : UseCase<AddProductToGroupUseCase.Params, Unit>() {

    /**
     * Here is the dispatcher that will be used to execute your async call
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Write down here your async code
     */
    override suspend fun doWork(parameters: Params) {
        // All listed ids go to the repository in one call for the single group.
        groupProductLocalGateway.addProducts(parameters.groupId, parameters.productsIds)
    }

    data class Params(val groupId: String, val productsIds: List<String>)

}
