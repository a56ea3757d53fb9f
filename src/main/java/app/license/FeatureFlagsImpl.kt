package app.license

import app.core.PermissionManager
import app.supplier2.FeatureFlags
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType

/**
 * Supplier access. Suppliers belong to the warehouse, so every check needs the WAREHOUSE
 * permission. Adding and editing need a store or cashbox licence; the supplier list itself is
 * open to every licence level. Each call asks permissionManager again.
 */
class FeatureFlagsImpl(
    private val permissionManager: PermissionManager
) : FeatureFlags {

    /**
     * Whether an existing supplier may be edited.
     */
    override fun isVisible(): Boolean = permissionManager.isEnabled(
        roles = listOf(RoleType.STORE_LICENSE, RoleType.CASHBOX_LICENSE),
        permissions = listOf(PermissionType.WAREHOUSE)
    )

    /**
     * Whether a new supplier may be added.
     */
    override fun isAvailable(): Boolean = permissionManager.isEnabled(
        roles = listOf(RoleType.STORE_LICENSE, RoleType.CASHBOX_LICENSE),
        permissions = listOf(PermissionType.WAREHOUSE)
    )

    /**
     * Whether the supplier section is shown at all.
     */
    override fun isEnabled(): Boolean = permissionManager.isEnabled(
        roles = listOf(
            RoleType.NO_LICENCE,
            RoleType.GENERAL_LICENCE,
            RoleType.STORE_LICENSE,
            RoleType.CASHBOX_LICENSE
        ),
        permissions = listOf(PermissionType.WAREHOUSE)
    )
}
