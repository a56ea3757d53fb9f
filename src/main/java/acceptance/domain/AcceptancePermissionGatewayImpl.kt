/*
 * Answers acceptance-related permission questions by passing fixed lists of license roles and the
 * WAREHOUSE permission to PermissionManager.isEnabled, and returning its result unchanged.
 */
package acceptance.domain

import acceptance.gateway.AcceptancePermissionGateway
import app.core.PermissionManager
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType

class AcceptancePermissionGatewayImpl(
    private val permissionManager: PermissionManager
) : AcceptancePermissionGateway {

    /**
     * Checks only the CASHBOX_LICENSE role together with the WAREHOUSE permission.
     */
    override fun canAccessWarehouse(): Boolean {
        return permissionManager.isEnabled(
            listOf(RoleType.CASHBOX_LICENSE),
            listOf(PermissionType.WAREHOUSE)
        )
    }

    override fun canManageWarehouse(): Boolean {
        return permissionManager.isEnabled(
            listOf(RoleType.CASHBOX_LICENSE),
            listOf(PermissionType.WAREHOUSE)
        )
    }

    /**
     * Widest check here: it passes every listed license role, from NO_LICENCE through
     * CASHBOX_LICENSE, paired with the WAREHOUSE permission.
     */
    override fun isEnabled(): Boolean {
        return permissionManager.isEnabled(
            listOf(
                RoleType.NO_LICENCE,
                RoleType.GENERAL_LICENCE,
                RoleType.STORE_LICENSE,
                RoleType.CASHBOX_LICENSE
            ),
            listOf(PermissionType.WAREHOUSE)
        )
    }

}
