/*
 * Room row for the movement table, keyed by id, with indexed outlet and warehouse ids that
 * MovementRecord joins on, plus document fields and the dateTime used for ordering and the sync
 * time.
 */
package app.data.movement

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "movement")
data class MovementEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo(index = true)
    val outletIdFrom: String,
    @ColumnInfo(index = true)
    val outletIdTo: String,
    @ColumnInfo(index = true)
    val warehouseIdFrom: String,
    @ColumnInfo(index = true)
    val warehouseIdTo: String,
    val documentDate: Date,
    val documentName: String,
    val documentNumber: String,
    val responsible: String,
    val dateTime: Date,
    val externalId: String,
    val number: String
) {
    companion object
}
