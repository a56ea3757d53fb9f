/*
 * Room DAO that reads outlets joined with their bound stock as observable LiveData, and
 * bulk-inserts outlet entities.
 */
package app.outlet.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.common.OutletStatus
import app.common.RowStatus
import app.domain.outlet.OutletEntity

@Dao
interface OutletDetailsDao {

    /**
     * A null organizationId or status disables that filter. Because AND binds tighter than OR, a
     * false isPermissionGranted makes the first row-status branch true for every row. Otherwise a
     * row passes if it is COUPLED and matches rowStatus, is UNCOUPLED_UPDATED, or is NEW, UPDATED
     * or COUPLED without a delete request. Results are ordered by status, then by name.
     */
    @Transaction
    @Query(
        "SELECT * FROM outlets WHERE (:organizationId IS NULL OR organizationId = :organizationId) AND " +
                "(:status IS NULL or status = :status) AND " +
                "(((:isPermissionGranted = 0) OR (:rowStatus IS NULL OR rowStatus = :rowStatus) AND rowStatus = 'COUPLED') " +
                "OR rowStatus = 'UNCOUPLED_UPDATED' OR  (rowStatus in ('NEW', 'UPDATED') AND deteleRequested = 'FALSE') " +
                "OR (rowStatus = 'COUPLED' AND deteleRequested = 'FALSE')) " +
                "ORDER BY status ASC, name"
    )
    fun observeOutletDetails(
        organizationId: String?,
        status: OutletStatus?,
        isPermissionGranted: Boolean,
        rowStatus: RowStatus?
    ): LiveData<List<OutletWithStock>>

    /**
     * Rows whose keys already exist are replaced, not kept.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOutlets(outlets: List<OutletEntity>)
}
