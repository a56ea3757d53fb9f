/*
 * Room result holder: each bindDevice row is embedded, and three related rows are joined by equal
 * column values, warehouseConfigId to OutletEntity, deviceApiKey to WarehouseEntity and
 * organizationId to CashboxEntity.
 */
package devicebinding.db

import androidx.room.Embedded
import androidx.room.Relation
import app.device.BindDeviceEntity
import app.domain.warehouse.WarehouseEntity
import cashbox.data.CashboxEntity
import app.domain.outlet.OutletEntity

class DeviceBindingHolder {
    @Embedded
    lateinit var bindDeviceEntity: BindDeviceEntity

    @Relation(
        parentColumn = "warehouseConfigId",
        entityColumn = "warehouseConfigId"
    )
    /**
     * Stays null when no related row matches.
     */
    var deviceSettings: OutletEntity? = null
    @Relation(
        parentColumn = "deviceApiKey",
        entityColumn = "deviceApiKey"
    )
    var deviceMetadata: WarehouseEntity? = null
    @Relation(
        parentColumn = "organizationId",
        entityColumn = "organizationId"
    )
    var deviceHistory: CashboxEntity? = null

}
