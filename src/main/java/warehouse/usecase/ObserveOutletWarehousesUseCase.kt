/*
 * Returns a LiveData of the warehouses belonging to one outlet with the given status, taken
 * directly from the gateway. The suspend call on Dispatchers.IO only obtains the LiveData; values
 * arrive later as observers attach.
 */
package warehouse.usecase

import androidx.lifecycle.LiveData
import app.base.UseCase
import app.common.RowStatus
import app.warehouse.Warehouse
import app.warehouse.WarehouseLocalGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ObserveOutletWarehousesUseCase(
    private val warehouseLocalGateway: WarehouseLocalGateway,
) : UseCase<ObserveOutletWarehousesUseCase.Param, LiveData<List<Warehouse>>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): LiveData<List<Warehouse>> {
        return warehouseLocalGateway.observeByOutletAndStatus(parameters.outletId, parameters.status)
    }

    /**
     * status defaults to ACTIVE, so callers can pass just the outlet id.
     */
    data class Param(
        val outletId: String,
        val status: RowStatus = RowStatus.ACTIVE,
    )
}
