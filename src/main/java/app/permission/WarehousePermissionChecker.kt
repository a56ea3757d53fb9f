/*
 * Answers the three FlagSource queries by asking PermissionManager about the WAREHOUSE permission,
 * each query with its own list of license roles. isAvailable and isSupported pass the same two
 * roles, store and cashbox licenses. isEnabled also passes NO_LICENCE and GENERAL_LICENCE, so it
 * is checked against a wider role list.
 */
package app.permission

import app.core.PermissionManager
import inventory.service.FlagSource
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType

class WarehousePermissionChecker(
    private val permissionManager: PermissionManager
) : FlagSource {

    override fun isAvailable(): Boolean =
        permissionManager.isEnabled(
            listOf(
                RoleType.STORE_LICENSE,
                RoleType.CASHBOX_LICENSE
            ),
            listOf(
                PermissionType.WAREHOUSE
            )
        )

    /**
     * Same permission as isAvailable, but with four roles instead of two.
     */
    override fun isEnabled(): Boolean =
        permissionManager.isEnabled(
            listOf(
                RoleType.NO_LICENCE,
                RoleType.GENERAL_LICENCE,
                RoleType.STORE_LICENSE,
                RoleType.CASHBOX_LICENSE
            ),
            listOf(
                PermissionType.WAREHOUSE
            )
        )

    /**
     * The arguments match isAvailable exactly, so both give the same answer for the same manager
     * state.
     */
    override fun isSupported(): Boolean =
        permissionManager.isEnabled(
            listOf(
                RoleType.STORE_LICENSE,
                RoleType.CASHBOX_LICENSE
            ),
            listOf(
                PermissionType.WAREHOUSE
            )
        )
}
