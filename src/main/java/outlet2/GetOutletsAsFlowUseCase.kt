/*
 * Returns a LiveData list of outlets for an explicitly given organization, status and permission
 * flag, unlike the current-user variant, which resolves the organization itself.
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

class GetOutletsAsFlowUseCase(
    private val outletLocalGateway: PostingRepository
) : UseCase<GetOutletsAsFlowUseCase.Param, LiveData<List<Outlet>>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    data class Param(
        val organizationId: String,
        val outletStatus: OutletStatus,
        val isPermissionGranted: Boolean,
        val rowStatus: RowStatus = RowStatus.ACTIVE,
    )

    override suspend fun doWork(parameters: Param): LiveData<List<Outlet>> {
        /**
         * All four Param fields are forwarded in order; nothing is cached between calls.
         */
        return outletLocalGateway.observeByStatus(
            parameters.organizationId, parameters.outletStatus, parameters.isPermissionGranted,
            parameters.rowStatus
        )
    }
}
