package app.licence

import app.core.PermissionManager
import app.movement2.FeatureToggle
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType
import util.l_2
import util.s_2

class PermissionChecker(
    private val permissionManager: PermissionManager
) : FeatureToggle {


    /**
     * Stricter check: only the store and cashbox licence roles are passed.
     */
    override fun isAllowed(): Boolean {
        return permissionManager.isEnabled(
            roles = s_2.m(
                arrayOf(
                    RoleType.STORE_LICENSE,
                    RoleType.CASHBOX_LICENSE
                )
            ),
            permissions = l_2.z0(PermissionType.values())
        )
    }

    /**
     * Passes a wider role set than isAllowed by adding the no-licence and general-licence roles.
     * Both checks pass every PermissionType.
     */
    override fun isEnabled(): Boolean {
        return permissionManager.isEnabled(
            roles = s_2.m(
                arrayOf(
                    RoleType.NO_LICENCE,
                    RoleType.GENERAL_LICENCE,
                    RoleType.STORE_LICENSE,
                    RoleType.CASHBOX_LICENSE
                )
            ),
            permissions = l_2.z0(PermissionType.values())
        )
    }
}
