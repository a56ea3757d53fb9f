/*
 * Room result holder: the embedded movement row plus the outlets and warehouses whose id matches
 * its from and to columns; each relation stays null when no row matches.
 */
package app.data.movement

import androidx.room.Embedded
import androidx.room.Relation
import app.domain.outlet.OutletEntity
import app.domain.warehouse.WarehouseEntity

class MovementRecord {
    @Embedded
    lateinit var movement: MovementEntity

    @Relation(parentColumn = "outletIdFrom", entityColumn = "id")
    var sender: OutletEntity? = null

    @Relation(parentColumn = "outletIdTo", entityColumn = "id")
    var recipient: OutletEntity? = null

    @Relation(parentColumn = "warehouseIdFrom", entityColumn = "id")
    var dateFrom: WarehouseEntity? = null

    @Relation(parentColumn = "warehouseIdTo", entityColumn = "id")
    var dateTo: WarehouseEntity? = null
}
