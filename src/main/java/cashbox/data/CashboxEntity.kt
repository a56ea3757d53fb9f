/*
 * Maps one row of the Room cashbox table, keyed by id, holding its sums, status, owning outlet,
 * optional warehouse, type and row status. The DAO filters rows and changes their status through
 * outlet_id and row_status.
 */
package cashbox.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.common.CashboxStatus
import app.common.RowStatus
import kz.soldanor.trinity.entity.CashboxType

@Entity(
    tableName = "cashbox",
    indices = [Index("id")]
)
/**
 * warehouseId is the only nullable column. Because insert uses REPLACE, every save writes all
 * fields of the row.
 */
data class CashboxEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "local_sum")
    val localSum: Double,

    @ColumnInfo(name = "fiscal_sum")
    val fiscalSum: Double,

    @ColumnInfo(name = "day_beginning_balance")
    val dayBeginningBalance: Double,

    @ColumnInfo(name = "coming")
    val coming: Double,

    @ColumnInfo(name = "consumption")
    val consumption: Double,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "status")
    val status: CashboxStatus,

    @ColumnInfo(name = "unique_number")
    val uniqueNumber: String,

    @ColumnInfo(name = "outlet_id")
    val outletId: String,

    @ColumnInfo(name = "warehouse_id")
    val warehouseId : String?,

    @ColumnInfo(name = "type")
    val type: CashboxType,

    @ColumnInfo(name = "row_status")
    val rowStatus: RowStatus
) {
    companion object
}
