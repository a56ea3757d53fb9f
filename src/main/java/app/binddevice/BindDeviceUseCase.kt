/*
 * Binds this device on the server using a bind code, then records the binding locally. doWork
 * resolves the current outlet and warehouse, reads the device id from settings, and sends the
 * device id with the bind code to the remote API, which returns a device number. It then saves a
 * BindDevice that joins that number to the outlet, warehouse and cashbox under a newly generated
 * local id.
 */
package app.binddevice

import app.base.UseCase
import kz.soldanor.trinity.common.model.BaseError
import app.settings3.GetSettingsUseCase
import app.util.DeviceIdGenerator
import cashbox3.GetCurrentCashboxIdUseCase
import devicebinding.DeviceRegistrationApi
import devicebinding.DeviceRepository
import device.binding.BindDevice
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import outlet2.GetCurrentUserOutletUseCase
import warehouse.usecase.GetWarehouseUseCase

class BindDeviceUseCase(
    private val bindDeviceRemoteGateway: DeviceRegistrationApi,
    private val bindDeviceLocalGateway: DeviceRepository,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val getCurrentCashboxIdUseCase: GetCurrentCashboxIdUseCase,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase
)
    : UseCase<BindDeviceUseCase.Param, Unit>() {

    /**
     * Every step does network or storage work, so doWork runs on the IO dispatcher.
     */
    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    /**
     * Outlet, warehouse and device id are all checked before the remote call, so a missing one
     * throws its BaseError and no binding request is sent.
     */
    override suspend fun doWork(parameters: Param) {
        val outlet = getCurrentUserOutletUseCase.invoke(Unit)
            ?: throw BaseError.OutletNotFound
        val warehouse = getCurrentUserWarehouseUseCase.invoke(Unit)
            ?: throw BaseError.WarehouseNotFound

        val settings = getSettingsUseCase.invoke(Unit)
        // An empty device id counts as missing; ifEmpty throws DeviceIdNotFound instead of
        // returning an empty string.
        val deviceId = settings.deviceId.ifEmpty {
            throw BaseError.DeviceIdNotFound
        }

        val deviceNumber = bindDeviceRemoteGateway.requestDeviceBinding(deviceId, parameters.bindCode)

        val bindDeviceId = DeviceIdGenerator.generateUuid()
        // A cashbox given in Param wins; otherwise the current cashbox id is looked up.
        val cashboxId = parameters.cashboxId ?: getCurrentCashboxIdUseCase.invoke(Unit)
        val bindDevice = BindDevice(bindDeviceId, deviceNumber, outlet.id, warehouse.id, cashboxId)
        // The local record is saved only after the remote call returns, so a failed request leaves
        // nothing stored.
        bindDeviceLocalGateway.saveDevice(bindDevice)
    }

    data class Param(val bindCode: String, val cashboxId: String? = null)

}
