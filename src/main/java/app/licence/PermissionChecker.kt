/*
 * Answers FeatureToggle queries by asking PermissionManager with a role list and every
 * PermissionType value; both getters rebuild their lists and query again on each read, so nothing
 * is cached.
 */
package app.licence

import app.core.PermissionManager
import app.movement2.FeatureToggle
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType

class PermissionChecker(
    private val permissionManager: PermissionManager
) : FeatureToggle {


    override val isAllowed: Boolean get() {
        return permissionManager.isEnabled(
            roles = listOf(
                *arrayOf(
                    RoleType.STORE_LICENSE,
                    RoleType.CASHBOX_LICENSE
                )
            ),
            permissions = PermissionType.values().toList()
        )
    }

    /**
     * Same query as isAllowed, with NO_LICENCE and GENERAL_LICENCE added to the role list.
     */
    override val isEnabled: Boolean get() {
        return permissionManager.isEnabled(
            roles = listOf(
                *arrayOf(
                    RoleType.NO_LICENCE,
                    RoleType.GENERAL_LICENCE,
                    RoleType.STORE_LICENSE,
                    RoleType.CASHBOX_LICENSE
                )
            ),
            permissions = PermissionType.values().toList()
        )
    }
}
