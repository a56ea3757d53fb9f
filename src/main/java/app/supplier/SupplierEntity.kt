/*
 * Room row for one supplier with localized names, BIN, external id and status; the changedDate
 * property is stored in a column named changeDate.
 */
package app.supplier

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.common.RowStatus
import java.util.Date

@Entity(tableName = "supplier")
data class SupplierEntity(
    @PrimaryKey val id: String,
    val name: String,
    val nameKk: String,
    val nameEn: String,
    val bin: String,
    val address: String,
    val kbe: String,
    val isOwner: Boolean,
    val externalId: String,
    @ColumnInfo(name = "changeDate") val changedDate: Date,
    val status: RowStatus
) {
    companion object
}
