package app.groupproduct

import app.base.UseCase
import app.product.groups.GroupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Yields the group's product count as a Long, read on the IO dispatcher.
 */
class GetGroupProductCountUseCase(private val groupProductLocalGateway: GroupRepository) : UseCase<GetGroupProductCountUseCase.Params, Long>() {

    /**
     * Here is the dispatcher that will be used to execute your async call
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Write down here your async code
     */
    override suspend fun doWork(parameters: Params) =
            groupProductLocalGateway.countProducts(parameters.groupId)

    /**
     * Only the group id is needed; no outlet scope applies here.
     */
    data class Params(val groupId: String)

}
