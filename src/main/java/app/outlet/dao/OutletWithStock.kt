/*
 * Room result holder: an embedded outlet plus the BindDeviceEntity whose id equals the outlet's
 * stockId. The stock stays null when no such row exists.
 */
package app.outlet.dao

import androidx.room.Embedded
import androidx.room.Relation
import app.device.BindDeviceEntity
import app.domain.outlet.OutletEntity

class OutletWithStock {
    @Embedded
    lateinit var outlet: OutletEntity

    @Relation(
        parentColumn = "stockId",
        entityColumn = "id"
    )
    var stock: BindDeviceEntity? = null
}
