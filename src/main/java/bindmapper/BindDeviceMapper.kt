/*
 * Converts between the stored BindDeviceEntity and the BindDevice model by copying id,
 * deviceNumber, warehouseId, outletId and cashboxId one field at a time.
 */
package bindmapper

import device.binding.BindDevice
import app.device.BindDeviceEntity

object BindDeviceMapper {
    fun toBindDevice(entity: BindDeviceEntity): BindDevice {
        return BindDevice(
            outletId = entity.outletId,
            deviceNumber = entity.deviceNumber,
            warehouseId = entity.warehouseId,
            cashboxId = entity.cashboxId,
            id = entity.id
        )
    }

    /**
     * Inverse of toBindDevice; a field left out here or there is lost on a round trip.
     */
    fun toEntity(bindDevice: BindDevice): BindDeviceEntity {
        return BindDeviceEntity(
            id = bindDevice.id,
            deviceNumber = bindDevice.deviceNumber,
            warehouseId = bindDevice.warehouseId,
            outletId = bindDevice.outletId,
            cashboxId = bindDevice.cashboxId
        )
    }
}
