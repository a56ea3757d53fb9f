/*
 * Looks up the current user's organization and returns a LiveData of that organization's outlet
 * details from the outlet sync gateway, filtered by the caller's Param. The lookup and the gateway
 * call run on the IO dispatcher.
 */
package outletdetails

import androidx.lifecycle.LiveData
import app.base.UseCase
import app.common.OutletStatus
import app.common.RowStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import outlet.model.OutletDetails
import outlet.sync.OutletSync
import user.GetCurrentUserUseCase
class CurrentUserOutletDetailsUseCase(

    private val outletDetailsLocalGateway: OutletSync,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,

    ) : UseCase<CurrentUserOutletDetailsUseCase.Param, LiveData<List<OutletDetails>>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(param: Param): LiveData<List<OutletDetails>> {
        // A missing user or organization falls back to an empty id instead of failing. Status,
        // permission flag and row status pass through unchanged.
        return outletDetailsLocalGateway.observeOutlets(
            getCurrentUserUseCase.invoke(Unit)?.organization?.id ?: "",
            param.status,
            param.isPermissionGranted,
            param.rowStatus
        )
    }

    data class Param(
        val status: OutletStatus,
        val isPermissionGranted: Boolean,
        val rowStatus: RowStatus = RowStatus.ACTIVE
    )
}
