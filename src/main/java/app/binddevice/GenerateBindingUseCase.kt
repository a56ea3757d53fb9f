/*
 * Registers this device with the server under the current outlet, warehouse and cashbox, with a
 * free-text description. Unlike BindDeviceUseCase it checks the device id first, sends the
 * outlet's identificationNumber and the warehouse's externalId instead of their ids, and stores
 * nothing locally. Any missing outlet, warehouse or device id throws its BaseError before the
 * remote call.
 */
package app.binddevice

import app.base.UseCase
import kz.soldanor.trinity.common.model.BaseError
import app.settings3.GetSettingsUseCase
import cashbox3.GetCurrentCashboxIdUseCase
import devicebinding.DeviceRegistrationApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import outlet2.GetCurrentUserOutletUseCase
import warehouse.usecase.GetWarehouseUseCase

class GenerateBindingUseCase(
    private val getSettingsUseCase: GetSettingsUseCase,
    private val bindDeviceRemoteGateway: DeviceRegistrationApi,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase,
    private val getCurrentCashboxIdUseCase: GetCurrentCashboxIdUseCase
)
    : UseCase<GenerateBindingUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    /**
     * The result is Unit, so whatever registerDevice returns is discarded.
     */
    override suspend fun doWork(parameters: Param) {
        val settings = getSettingsUseCase.invoke(Unit)
        val deviceId = settings.deviceId.ifEmpty {
            throw BaseError.DeviceIdNotFound
        }

        val outlet = getCurrentUserOutletUseCase.invoke(Unit)
            ?: throw BaseError.OutletNotFound

        val warehouse = getCurrentUserWarehouseUseCase.invoke(Unit)
            ?: throw BaseError.WarehouseNotFound

        // Param.cashboxId takes priority, for example when registering for a cashbox other than
        // the current one; otherwise the current cashbox id is used.
        val cashboxId = parameters.cashboxId ?: getCurrentCashboxIdUseCase.invoke(Unit)

        bindDeviceRemoteGateway.registerDevice(
            deviceSerialNumber = deviceId,
            outletIdentificationNumber = outlet.identificationNumber,
            warehouseExternalId = warehouse.externalId,
            cashboxId = cashboxId,
            description = parameters.description
        )
    }

    data class Param(val description: String, val cashboxId: String? = null)

}
