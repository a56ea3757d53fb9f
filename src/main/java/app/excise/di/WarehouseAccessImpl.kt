/*
 * Implements FeatureToggle with two PermissionManager checks, and each check requires the
 * WAREHOUSE permission. isAvailable passes only the store and cashbox licence roles. isEnabled
 * passes all four licence roles and also depends on the login state in UserPreferences.
 */
package app.excise.di

import app.core.PermissionManager
import app.util.UserPreferences
import gateway.FeatureToggle
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType

class WarehouseAccessImpl(
    private val permissionManager: PermissionManager,
    private val preferences: UserPreferences,
) : FeatureToggle {
    override fun isAvailable(): Boolean =
        permissionManager.isEnabled(
            roles = listOf(
                RoleType.STORE_LICENSE,
                RoleType.CASHBOX_LICENSE,
            ),
            permissions = listOf(
                PermissionType.WAREHOUSE,
            ),
        )

    /**
     * Returns false whenever isLoggedIn is true. Because && short-circuits, the permission check
     * runs only for a user who is not logged in.
     */
    override fun isEnabled(): Boolean =
        !preferences.isLoggedIn && permissionManager.isEnabled(
            roles = listOf(
                RoleType.NO_LICENCE,
                RoleType.GENERAL_LICENCE,
                RoleType.STORE_LICENSE,
                RoleType.CASHBOX_LICENSE,
            ),
            permissions = listOf(
                PermissionType.WAREHOUSE,
            ),
        )
}
