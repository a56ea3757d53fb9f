/*
 * Gives a LiveData list of outlets owned by the current user's organization, filtered by status,
 * permission flag and row status. The owner is read once per call, so a later change of user does
 * not re-scope a LiveData already returned.
 */
package outlet2

import androidx.lifecycle.LiveData
import app.base.UseCase
import app.common.Outlet
import app.common.OutletStatus
import app.common.RowStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import posting.data.PostingRepository
import user.GetCurrentUserUseCase

class GetCurrentUserOutletsAsFlowUseCase(
    private val outletLocalGateway: PostingRepository,
    private val getCurrentUserUseCase: GetCurrentUserUseCase
) : UseCase<GetCurrentUserOutletsAsFlowUseCase.Param, LiveData<List<Outlet>>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    data class Param(
        val status: OutletStatus,
        val isPermissionGranted: Boolean,
        val rowStatus: RowStatus,
    )
    override suspend fun execute(parameters: Param): LiveData<List<Outlet>> {
        /**
         * A missing user or organization falls back to an empty owner id.
         */
        val ownerId = getCurrentUserUseCase(Unit)?.organization?.id ?: ""
        return outletLocalGateway.observeByStatus(
            ownerId, parameters.status, parameters.isPermissionGranted,
            parameters.rowStatus
        )
    }
}
