/*
 * Gives the sales module a one-shot answer, with no observation, on whether the SALE permission is
 * granted, using the same role lists as FlowSaleAccessPolicy.
 */
package app.sales.di

import app.core.PermissionManager
import feature.toggle.FeatureFlags
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType

/**
 * Concrete access policy for the sales module.
 */
class SaleAccessPolicy(
    private val permissionManager: PermissionManager
) : FeatureFlags {

    /**
     * This is the narrower check: only the cashbox licence role counts here.
     */
    override fun isActive(): Boolean =
        permissionManager.isEnabled(
            roles = listOf(RoleType.CASHBOX_LICENSE),
            permissions = listOf(PermissionType.SALE)
        )

    /**
     * The role list matches the one in FlowSaleAccessPolicy, so both policies give the same
     * isEnabled answer.
     */
    override fun isEnabled(): Boolean =
        permissionManager.isEnabled(
            roles = listOf(
                RoleType.NO_LICENCE,
                RoleType.GENERAL_LICENCE,
                RoleType.STORE_LICENSE,
                RoleType.CASHBOX_LICENSE
            ),
            permissions = listOf(PermissionType.SALE)
        )

}
