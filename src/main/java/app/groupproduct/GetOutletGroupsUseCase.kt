package app.groupproduct

import androidx.lifecycle.LiveData
import app.base.UseCase
import app.product.groups.GroupRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import product.GroupProduct

/**
 * Returns LiveData, so callers observe later changes rather than receiving one snapshot.
 */
class GetOutletGroupsUseCase(private val groupProductLocalGateway: GroupRepository) : UseCase<GetOutletGroupsUseCase.Params, LiveData<List<GroupProduct>>>() {

    /**
     * Here is the dispatcher that will be used to execute your async call
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Write down here your async code
     */
    override suspend fun doWork(parameters: Params) =
            groupProductLocalGateway.observeGroups(parameters.outletId)

    /**
     * Groups are selected by outlet id alone.
     */
    data class Params(val outletId: String)

}
