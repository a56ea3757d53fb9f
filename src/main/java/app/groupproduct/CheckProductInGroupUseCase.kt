package app.groupproduct

import app.base.UseCase
import app.product.groups.GroupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Answers whether the given id belongs to the group, on the IO dispatcher.
 */
class CheckProductInGroupUseCase(private val groupProductLocalGateway: GroupRepository) : UseCase<CheckProductInGroupUseCase.Params, Boolean>() {

    /**
     * Here is the dispatcher that will be used to execute your async call
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Write down here your async code
     */
    override suspend fun doWork(parameters: Params) =
            groupProductLocalGateway.containsProduct(parameters.groupId, parameters.productsIds)

    /**
     * productsIds holds a single String, so each check covers one id.
     */
    data class Params(val groupId: String, val productsIds: String)
}
