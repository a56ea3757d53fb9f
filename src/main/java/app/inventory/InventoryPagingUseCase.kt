/*
 * Runs the inventory service's paged query for inventory counts within a date range for one
 * warehouse and returns its DataSource.Factory, from which a paging list builds pages of
 * InventoryDetail keyed by Int.
 */
package app.inventory

import app.base.UseCase
import app.data.DateRange
import androidx.paging.DataSource
import inventory.pdf.InventoryDetail
import inventory.service.InventoryService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class InventoryPagingUseCase(
    private val inventoryLocalGateway: InventoryService
) : UseCase<InventoryPagingUseCase.Param, DataSource.Factory<Int, InventoryDetail>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: Param): DataSource.Factory<Int, InventoryDetail> {
        return inventoryLocalGateway.getInventoryCountsByDateRange(parameters.dateRange, parameters.warehouseId)
    }

    /**
     * Both fields go unchanged to the service; the caller picks the warehouse.
     */
    data class Param(
        val dateRange: DateRange, val warehouseId: String
    )
}
