/*
 * Contract for loading an organization's outlets limited to the given permission-granted numbers.
 */
package outlet.sync

import outlet.model.OutletInfo

interface PermissionOutletFetcher {

    suspend fun fetchOutletsByPermission(
        organizationId: String,
        permissionGrantedNumbers: List<String>
    ): List<OutletInfo>

}
