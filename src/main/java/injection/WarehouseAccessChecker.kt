/*
 * Implements FeatureToggle as a warehouse gate, which AppModule registers as a singleton.
 */
package injection

import app.core.PermissionManager
import app.product.groups.FeatureToggle
import app.util.AppPreferences
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType

class WarehouseAccessChecker(
    private val permissionManager: PermissionManager,
    private val preferences: AppPreferences,
) : FeatureToggle {

    /**
     * Returns true only when no user is logged in and the permission manager accepts the four
     * licence roles with WAREHOUSE. A logged-in user short-circuits before the permission manager
     * is called.
     */
    override fun isEnabled(): Boolean {
        return preferences.isLoggedIn.not() && permissionManager.isEnabled(
            roles = listOf(RoleType.NO_LICENCE, RoleType.GENERAL_LICENCE, RoleType.STORE_LICENSE, RoleType.CASHBOX_LICENSE),
            permissions = listOf(PermissionType.WAREHOUSE)
        )
    }
}
