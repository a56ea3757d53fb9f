/*
 * Despite its name, it only reads. It finds the stored device binding for an outlet and warehouse,
 * narrowed by cashbox when one is given, and returns null or the binding as the repository gives
 * it.
 */
package app.binddevice

import app.base.UseCase
import device.binding.BindDevice
import devicebinding.DeviceRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SaveBindingUseCase(private val bindDeviceLocalGateway: DeviceRepository) :
    UseCase<SaveBindingUseCase.Param, BindDevice?>() {

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    override suspend fun doWork(parameters: Param): BindDevice? {
        // Without a cashbox the binding is looked up by outlet and warehouse alone.
        val cashboxId = parameters.cashboxId
            ?: return bindDeviceLocalGateway.findDeviceByOutlet(parameters.outletId, parameters.warehouseId)
        // With a cashbox, all three keys go to loadDevice, so a binding made for another cashbox
        // of the same outlet and warehouse is not matched.
        return bindDeviceLocalGateway.loadDevice(parameters.outletId, parameters.warehouseId, cashboxId)
    }

    /**
     * cashboxId has no default, so callers must pass null explicitly to get the
     * outlet-and-warehouse lookup.
     */
    data class Param(val outletId: String, val warehouseId: String, val cashboxId: String?)

}
