/*
 * One-shot query on Dispatchers.IO for the warehouses of one outlet with the given status. The
 * result is a plain list that does not update later.
 */
package warehouse.usecase

import app.base.UseCase
import app.common.RowStatus
import app.warehouse.Warehouse
import app.warehouse.WarehouseLocalGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ListOutletWarehousesUseCase(
    private val warehouseLocalGateway: WarehouseLocalGateway,
) : UseCase<ListOutletWarehousesUseCase.Param, List<Warehouse>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): List<Warehouse> {
        return warehouseLocalGateway.getByOutletAndStatus(parameters.outletId, parameters.status)
    }

    /**
     * Here status has no default, so every caller must choose one explicitly.
     */
    data class Param(
        val outletId: String,
        val status: RowStatus,
    )
}
