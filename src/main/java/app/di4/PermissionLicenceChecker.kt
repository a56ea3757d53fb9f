/*
 * Implements ToggleState by asking PermissionManager about four licence roles together with the
 * WAREHOUSE permission; isActive and isPending make the same check, and isEnabled always returns
 * false.
 */
package app.di4

import app.lordenix.ToggleState
import app.core.PermissionManager
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType

class PermissionLicenceChecker(private val permissionManager: PermissionManager): ToggleState {
    override fun isEnabled(): Boolean = false

    override fun isActive(): Boolean {
        return permissionManager.isEnabled(
            listOf(
                RoleType.NO_LICENCE,
                RoleType.GENERAL_LICENCE,
                RoleType.STORE_LICENSE,
                RoleType.CASHBOX_LICENSE,
            ),
            listOf(PermissionType.WAREHOUSE)
        )
    }

    override fun isPending(): Boolean {
        // Uses the same role and permission lists as isActive, so editing only one list makes the
        // two results diverge.
        return permissionManager.isEnabled(
            listOf(
                RoleType.NO_LICENCE,
                RoleType.GENERAL_LICENCE,
                RoleType.STORE_LICENSE,
                RoleType.CASHBOX_LICENSE,
            ),
            listOf(PermissionType.WAREHOUSE)
        )
    }
}
