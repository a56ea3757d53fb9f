/*
 * Room row of the warehouse table, keyed by id; WarehouseMapper converts it to the Warehouse
 * model.
 */
package app.domain.warehouse

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.common.RowStatus
import kz.soldanor.trinity.warehouse.domain.model.WarehouseType
import java.util.Date

@Entity(tableName = "warehouse")
data class WarehouseEntity (

    @PrimaryKey
    val id: String,
    val name: String,
    val externalId: String,
    val outletId: String,
    val type: WarehouseType,
    val changedDate: Date,
    val status: RowStatus
) {

    /**
     * Empty, so extensions can be declared on WarehouseEntity.Companion.
     */
    companion object
}
