/*
 * Contract for watching an organization's outlets as LiveData, filtered by outlet status,
 * permission flag and row status, and for storing fetched outlet records.
 */
package outlet.sync

import androidx.lifecycle.LiveData
import app.common.OutletStatus
import app.common.RowStatus
import outlet.model.OutletDetails
import outlet.model.OutletInfo

interface OutletSync {

    suspend fun observeOutlets(
        organizationId: String,
        status: OutletStatus,
        isPermissionGranted: Boolean,
        rowStatus: RowStatus,
    ): LiveData<List<OutletDetails>>

    suspend fun saveOutlets(outlets: List<OutletInfo>)

}
