/*
 * Room entity for the outlets table, one row per outlet keyed by a string id. The three fields
 * with explicit snake_case column names are the ones that OutletDao's WHERE clauses use, alongside
 * status, to select rows.
 */
package app.domain.outlet

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.common.OutletStatus
import app.common.RowStatus

@Entity(tableName = "outlets")
data class OutletEntity(
    @PrimaryKey
    val id: String,
    val name: String,
    val locality: String,
    val street: String,
    val buildingNumber: String,
    val roomNumber: String,
    val identificationNumber: String,
    val status: OutletStatus,
    @ColumnInfo(name = "organization_id")
    val organizationId: String,
    @ColumnInfo(name = "is_permission_granted")
    val isPermissionGranted: Boolean,
    @ColumnInfo(name = "row_status")
    val rowStatus: RowStatus
) {
    companion object {

    }
}
