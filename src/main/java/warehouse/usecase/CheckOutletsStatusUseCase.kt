/*
 * Runs on Dispatchers.IO and passes the gateway's countByOutletsAndStatus result straight through
 * as a Boolean. That result answers the question for the listed outlet ids and status.
 */
package warehouse.usecase

import app.base.UseCase
import app.common.RowStatus
import app.warehouse.WarehouseLocalGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CheckOutletsStatusUseCase(
    private val warehouseLocalGateway: WarehouseLocalGateway,
) : UseCase<CheckOutletsStatusUseCase.Param, Boolean>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): Boolean {
        return warehouseLocalGateway.countByOutletsAndStatus(parameters.outletIds, parameters.status)
    }

    /**
     * status defaults to ACTIVE when a caller supplies only outlet ids.
     */
    data class Param(
        val outletIds: List<String>,
        val status: RowStatus = RowStatus.ACTIVE,
    )
}
