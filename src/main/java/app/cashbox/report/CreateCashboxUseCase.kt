/*
 * Builds an active Cashbox record from the caller's id, name and type, plus the current device
 * number and stored preferences, then writes it through CashboxRepository. Without a device number
 * it fails before touching storage.
 */
package app.cashbox.report

import app.binddevice.GetCurrentDeviceNumberUseCase
import app.base.UseCase
import cashbox2.CashboxRepository
import app.common.Cashbox
import app.common.CashboxStatus
import app.util.AppPreferences
import app.util.DeviceIdGenerator
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import kz.soldanor.trinity.entity.CashboxType

class CreateCashboxUseCase(
        private val preferences: AppPreferences,
        private val cashboxLocalGateway: CashboxRepository,
        private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase
) : UseCase<CreateCashboxUseCase.Param, Unit>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun execute(parameters: Param) {
        val number = getCurrentDeviceNumberUseCase(Unit)
        // A null device number aborts with DeviceNumberNotFound, so no cashbox is written.
        if (number == null) {
            throw BaseError.DeviceNumberNotFound
        } else {
            // DeviceIdGenerator derives the unique number from the device number, and the
            // warehouse and outlet ids come from saved preferences.
            val entity = Cashbox(
                    id = parameters.id,
                    status = CashboxStatus.ACTIVE,
                    uniqueNumber = DeviceIdGenerator.createDeviceId(number),
                    type = parameters.type,
                    warehouseId = preferences.warehouseId,
                    outletId = preferences.deviceNumber,
                    name = parameters.name,
            )
            // The record is written with update, keyed by the id passed in Param.
            cashboxLocalGateway.update(entity)
        }
    }

    data class Param(val id: String, val name: String, val type: CashboxType)
}
