/*
 * Finds the current user's warehouse, then passes the status and that warehouse's id to the
 * inventory service's updateStatus and returns its Boolean result. With no warehouse it throws
 * before touching the service. Work runs on the Default dispatcher.
 */
package app.inventory

import app.base.UseCase
import inventory.service.InventoryService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.inventory.model.InventoryStatus
import warehouse.usecase.GetWarehouseUseCase

class ExistsInventoryByStatusUseCase(
    private val inventoryLocalGateway: InventoryService,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase
) : UseCase<InventoryStatus, Boolean>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: InventoryStatus): Boolean {
        val warehouse = getCurrentUserWarehouseUseCase.execute(Unit)

        if (warehouse != null) {
            return inventoryLocalGateway.updateStatus(parameters, warehouse.id)
        } else {
            // The caller gets an exception rather than a false result.
            throw BaseError.WarehouseNotFound
        }

    }
}
