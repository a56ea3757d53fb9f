/*
 * Implements FeatureToggle by asking PermissionChecker about four license roles; both members send
 * the same list, so they return the same answer.
 */
package licensing

import app.settings2.FeatureToggle
import app.util.PermissionChecker
import kz.soldanor.trinity.entity.RoleType

/**
 * Проверка лицензии
 */
class LicenseChecker(
    private val permissionManager: PermissionChecker
) : FeatureToggle {

    /**
     * A getter with no backing field, so the check runs again on every read.
     */
    override val isAllowed: Boolean
        get() = permissionManager.isEnabled(
            roles = listOf(
                RoleType.NO_LICENCE,
                RoleType.GENERAL_LICENCE,
                RoleType.STORE_LICENSE,
                RoleType.CASHBOX_LICENSE
            )
        )

    override fun isEnabled(): Boolean {
        return permissionManager.isEnabled(
            roles = listOf(
                RoleType.NO_LICENCE,
                RoleType.GENERAL_LICENCE,
                RoleType.STORE_LICENSE,
                RoleType.CASHBOX_LICENSE
            )
        )
    }
}
