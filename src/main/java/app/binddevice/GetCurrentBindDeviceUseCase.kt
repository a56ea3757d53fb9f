/*
 * Looks up the device binding for the current user by gathering outlet, warehouse and cashbox ids
 * and passing them to the binding use case, running on the IO dispatcher.
 */
package app.binddevice

import app.base.UseCase
import cashbox3.GetCurrentCashboxIdUseCase
import device.binding.BindDevice
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import outlet2.GetCurrentUserOutletUseCase
import warehouse.usecase.GetWarehouseUseCase

class GetCurrentBindDeviceUseCase constructor(
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val getBindDeviceUseCase: SaveBindingUseCase,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase,
    private val getCurrentCashboxIdUseCase: GetCurrentCashboxIdUseCase
) : UseCase<Unit, BindDevice?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Unit): BindDevice? {
        // With no outlet there is no binding: null is returned before the warehouse is looked up.
        val outlet =
            getCurrentUserOutletUseCase(Unit) ?: return null
        // Unlike a missing outlet, a missing warehouse is an error and throws
        // BaseError.WarehouseNotFound.
        val warehouse =
            getCurrentUserWarehouseUseCase(Unit) ?: throw BaseError.WarehouseNotFound
        // The cashbox id is fetched last, only once both the outlet and the warehouse were found.
        return getBindDeviceUseCase(
            SaveBindingUseCase.Param(
                outletId = outlet.id,
                warehouseId = warehouse.id,
                cashboxId = getCurrentCashboxIdUseCase(Unit)
            )
        )
    }
}
