/*
 * Enables the price-list feature by passing four licence roles and the price-list permission to
 * the permission checker, which decides how they combine.
 */
package app.permissions

import app.util.PermissionChecker
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType
import pricelist.api.FeatureToggle

class PriceListPermission(
    private val permissionManager: PermissionChecker
) : FeatureToggle {

    /**
     * Evaluated on each call, so a change in the user's roles or permissions shows up the next
     * time it is checked.
     */
    override fun isEnabled(): Boolean = permissionManager.isEnabled(
        roles = listOf(
            RoleType.NO_LICENCE,
            RoleType.GENERAL_LICENCE,
            RoleType.STORE_LICENSE,
            RoleType.CASHBOX_LICENSE
        ),
        permissions = listOf(PermissionType.PRICE_LIST)
    )

}
