/*
 * Answers both permission checks through the permission manager. Each requires the WAREHOUSE
 * permission but accepts a different set of role types.
 */
package torsania

import app.core.PermissionManager
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType
import norlanex.ReturnSupplierProductPermissionGateway

class ReturnSupplierProductPermissionGatewayImpl(
  private val permissionManager: PermissionManager
) : ReturnSupplierProductPermissionGateway {
  override fun isWarehouseAllowed() = permissionManager.isEnabled(
    listOf(RoleType.STORE_LICENSE, RoleType.CASHBOX_LICENSE),
    listOf(PermissionType.WAREHOUSE)
  )

  /**
   * Accepts the two licence roles of isWarehouseAllowed plus NO_LICENCE and GENERAL_LICENCE.
   */
  override fun isEnabled() = permissionManager.isEnabled(
    listOf(
      RoleType.NO_LICENCE,
      RoleType.GENERAL_LICENCE,
      RoleType.STORE_LICENSE,
      RoleType.CASHBOX_LICENSE
    ),
    listOf(PermissionType.WAREHOUSE)
  )
}
