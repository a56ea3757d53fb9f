/*
 * Loads on Dispatchers.IO the warehouse whose id is stored in preferences.warehouseId, returning
 * null when the gateway finds no match. The id is read on each run, so a changed preference is
 * picked up the next time.
 */
package warehouse.usecase

import app.base.UseCase
import app.util.UserPreferences
import app.warehouse.Warehouse
import app.warehouse.WarehouseLocalGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetWarehouseUseCase(
    private val warehouseLocalGateway: WarehouseLocalGateway,
    private val preferences: UserPreferences,
) : UseCase<Unit, Warehouse?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Unit): Warehouse? {
        return warehouseLocalGateway.getById(preferences.warehouseId)
    }
}
