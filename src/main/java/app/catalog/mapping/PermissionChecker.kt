/*
 * Answers the three CatalogItemFlags queries by passing a fixed list of four role types to
 * PermissionManager.isEnabled. isSelected and isVisible pass only those roles, so for the same
 * manager state they always return the same result. isEnabled passes the same roles plus the
 * WAREHOUSE permission.
 */
package app.catalog.mapping

import app.core.PermissionManager
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType
import catalog.CatalogItemFlags

class PermissionChecker(
    private val permissionManager: PermissionManager
): CatalogItemFlags {
    override fun isSelected(): Boolean {
        val cancelRoles: List<RoleType> = listOf(RoleType.NO_LICENCE,
            RoleType.GENERAL_LICENCE,
            RoleType.STORE_LICENSE,
            RoleType.CASHBOX_LICENSE
        )
        return permissionManager.isEnabled(cancelRoles)
    }

    override fun isVisible(): Boolean {
        val cancelRoles: List<RoleType> = listOf(RoleType.NO_LICENCE,
            RoleType.GENERAL_LICENCE,
            RoleType.STORE_LICENSE,
            RoleType.CASHBOX_LICENSE
        )
        return permissionManager.isEnabled(cancelRoles)
    }

    override fun isEnabled(): Boolean {
        val cancelRoles: List<RoleType> = listOf(RoleType.NO_LICENCE,
            RoleType.GENERAL_LICENCE,
            RoleType.STORE_LICENSE,
            RoleType.CASHBOX_LICENSE
        )
        // This extra permission list is the only thing that separates isEnabled from the other two
        // checks.
        val permissions: List<PermissionType> = listOf(PermissionType.WAREHOUSE)
        return permissionManager.isEnabled(cancelRoles, permissions)
    }
}
