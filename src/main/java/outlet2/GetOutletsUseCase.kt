/*
 * Reads once, on Dispatchers.Default, the outlets of a given organization with a given outlet
 * status and row status; unlike the LiveData variant, it takes no permission flag.
 */
package outlet2

import app.base.UseCase
import app.common.Outlet
import app.common.OutletStatus
import app.common.RowStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import posting.data.PostingRepository

class GetOutletsUseCase(
    private val outletLocalGateway: PostingRepository
) : UseCase<GetOutletsUseCase.Param, List<Outlet>>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    data class Param(
        val organizationId: String,
        val outletStatus: OutletStatus,
        val rowStatus: RowStatus = RowStatus.ACTIVE,
    )

    override suspend fun doWork(parameters: Param): List<Outlet> {
        val organizationId = parameters.organizationId
        val status = parameters.outletStatus
        /**
         * The result is returned as is.
         */
        return outletLocalGateway.listByStatus(
            organizationId,
            status,
            parameters.rowStatus
        )
    }
}
