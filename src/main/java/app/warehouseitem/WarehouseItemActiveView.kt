/*
 * Exposes, as a Room database view, only the warehouse_item rows whose status is 'ACTIVE', with
 * each row embedded as a WarehouseItemEntity.
 */
package app.warehouseitem

import androidx.room.DatabaseView
import androidx.room.Embedded

@DatabaseView(
    viewName = "warehouse_item_active_view",
    value = "SELECT *\n" +
        "  FROM warehouse_item wi\n" +
        " WHERE wi.status = 'ACTIVE'"
)
data class WarehouseItemActiveView(
    @Embedded
    val warehouseItemEntity: WarehouseItemEntity
) {
    companion object
}
