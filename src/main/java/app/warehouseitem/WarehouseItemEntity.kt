package app.warehouseitem

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.common.RowStatus
import java.math.BigDecimal
import java.util.Date

/**
 * Room needs type converters to store Date, BigDecimal and RowStatus columns.
 */
@Entity(
    tableName = "warehouse_item"
)
/**
 * id is the primary key, so inserting an item with the same id overwrites every column.
 */
data class WarehouseItemEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "amount")
    val amount: BigDecimal,
    @ColumnInfo(name = "catalog_product_id")
    val catalogProductId: String,
    @ColumnInfo(name = "catalog_product_external_id")
    val catalogProductExternalId: String,
    @ColumnInfo(name = "external_id")
    val externalId: String,
    @ColumnInfo(name = "warehouse_id")
    val warehouseId: String,
    @ColumnInfo(name = "warehouse_external_id")
    val warehouseExternalId: String,
    @ColumnInfo(name = "changed_date")
    val changedDate: Date,
    @ColumnInfo(name = "status")
    val status: RowStatus
) {
    companion object
}
