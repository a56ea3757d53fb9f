package posting.data

import androidx.lifecycle.LiveData
import app.common.Outlet
import app.common.OutletStatus
import app.common.RowStatus

/**
 * Outlet storage queried by organization id. updateRowStatus and updatePermission take no outlet
 * id, so they act on the organization as a whole. observeByStatus suspends and then returns
 * LiveData, so read the list from the LiveData's emitted values rather than expecting it when the
 * call returns.
 */
interface PostingRepository {

    /**
     * Filter outlets by organization id and status.
     *
     * @param organizationId organization id.
     * @param status outlet status filter.
     * @param rowStatus row status.
     */
    suspend fun listByStatus(organizationId: String, status: OutletStatus, rowStatus: RowStatus): List<Outlet>

    /**
     * Update row status.
     *
     * @param organizationId organization id.
     * @param rowStatus row status.
     */
    suspend fun updateRowStatus(organizationId: String, rowStatus: RowStatus)

    /**
     * Update permission status.
     *
     * @param organizationId organization id.
     * @param isPermissionGranted current permission.
     */
    suspend fun updatePermission(organizationId: String, isPermissionGranted: Boolean)

    /**
     * Filter outlets by organizationId, status and permissionGranted.
     *
     * @return live data.
     */
    suspend fun observeByStatus(organizationId: String, status: OutletStatus, isPermissionGranted: Boolean, rowStatus: RowStatus): LiveData<List<Outlet>>

    /**
     * Fetches all outlets by organization id and permission.
     *
     * @param organizationId organization id.
     * @param isPermissionGranted current permission.
     * @param rowStatus row statutes to fetch.
     */
    suspend fun listByPermission(organizationId: String, isPermissionGranted: Boolean, rowStatus: RowStatus): List<Outlet>

    /**
     * Find outlet by id.
     */
    suspend fun findById(id: String): Outlet?
}
