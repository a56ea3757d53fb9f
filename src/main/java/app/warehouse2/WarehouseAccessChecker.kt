/*
 * Answers warehouse access checks for the write-off domain by passing role lists and the WAREHOUSE
 * permission to PermissionManager.isEnabled. Both checks ask for the same permission and differ
 * only in the roles they pass.
 */
package app.warehouse2

import app.core.PermissionManager
import app.writeoff.domain.WarehouseAccessGateway
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType

internal class WarehouseAccessChecker(
    private val permissionManager: PermissionManager,
): WarehouseAccessGateway {

    override fun isEnabled(): Boolean {
        return permissionManager.isEnabled(
            roles = listOf(
                RoleType.NO_LICENCE,
                RoleType.GENERAL_LICENCE,
                RoleType.STORE_LICENSE,
                RoleType.CASHBOX_LICENSE,
            ),
            permissions = listOf(PermissionType.WAREHOUSE)
        )
    }

    /**
     * Passes only the two licensed roles, a subset of the four used by isEnabled, so NO_LICENCE
     * and GENERAL_LICENCE are left out here.
     */
    override fun hasLicensedStoreAccess(): Boolean =
        permissionManager.isEnabled(
            roles = listOf(
                RoleType.STORE_LICENSE,
                RoleType.CASHBOX_LICENSE
            ),
            permissions = listOf(PermissionType.WAREHOUSE)
        )

}
