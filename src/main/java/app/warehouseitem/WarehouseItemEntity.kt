/*
 * Maps one warehouse item row for Room: an amount tied to a catalog product and a warehouse, each
 * with an internal and an external id, plus the item's own external id, a change date and a
 * RowStatus. The string id is the primary key. The property changedDate is stored in the column
 * changeDate.
 */
package app.warehouseitem

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.common.RowStatus
import java.math.BigDecimal
import java.util.Date

@Entity(
    tableName = "warehouseItem"
)
data class WarehouseItemEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "amount")
    val amount: BigDecimal,
    @ColumnInfo(name = "catalogProductId")
    val catalogProductId: String,
    @ColumnInfo(name = "catalogProductExternalId")
    val catalogProductExternalId: String,
    @ColumnInfo(name = "externalId")
    val externalId: String,
    @ColumnInfo(name = "warehouseId")
    val warehouseId: String,
    @ColumnInfo(name = "warehouseExternalId")
    val warehouseExternalId: String,
    @ColumnInfo(name = "changeDate")
    val changedDate: Date,
    @ColumnInfo(name = "status")
    val status: RowStatus
) {
    companion object
}
