/*
 * Room DAO over the outlets table that reads and updates outlets for one organization. Every list
 * query filters by organization and row status and sorts by name ascending. getOutlets and
 * getOutletsWithPermission return one-off snapshots, while observeOutlets returns LiveData that
 * Room re-runs whenever the outlets table changes.
 */
package app.domain.outlet

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.common.OutletStatus
import app.common.RowStatus

@Dao
interface OutletDao {

    /**
     * The != condition skips rows that already hold the value, so only rows whose flag actually
     * changes get written.
     */
    @Query(
        """
            UPDATE outlets SET is_permission_granted = :isPermissionGranted WHERE organization_id = :organizationId AND is_permission_granted != :isPermissionGranted
        """
    )
    fun setPermissionGranted(organizationId: String, isPermissionGranted: Boolean)

    @Query(
        """
        SELECT *
        FROM outlets
        WHERE status = :status AND organization_id = :organizationId  AND row_status = :rowStatus
        ORDER BY name ASC
    """
    )
    fun getOutlets(
        organizationId: String,
        status: OutletStatus,
        rowStatus: RowStatus
    ): List<OutletEntity>

    @Query(
        """
        SELECT *
        FROM outlets
        WHERE status = :status AND organization_id = :organizationId AND is_permission_granted = :isPermissionGranted  AND row_status = :rowStatus
        ORDER BY name ASC
    """
    )
    /**
     * Unlike getOutlets, this also requires a matching permission flag.
     */
    fun observeOutlets(
        organizationId: String,
        status: OutletStatus,
        isPermissionGranted: Boolean,
        rowStatus: RowStatus
    ): LiveData<List<OutletEntity>>

    @Query(
        """
        SELECT *
        FROM outlets
        WHERE organization_id = :organizationId AND is_permission_granted = :isPermissionGranted  AND row_status = :rowStatus
        ORDER BY name ASC
    """
    )
    fun getOutletsWithPermission(
        organizationId: String,
        isPermissionGranted: Boolean,
        rowStatus: RowStatus
    ): List<OutletEntity>

    /**
     * id is the primary key, so at most one row matches; null when none does.
     */
    @Query("""SELECT * FROM outlets WHERE id=:id""")
    fun getOutletById(id: String): OutletEntity?

    @Query("""UPDATE outlets SET row_status = :rowStatus WHERE organization_id = :organizationId""")
    fun updateRowStatus(organizationId: String, rowStatus: RowStatus)
}
