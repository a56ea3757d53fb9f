/*
 * Reports whether the warehouse check passes by delegating to the permission gateway's
 * isWarehouseAllowed.
 */
package torsania

import app.base.SyncUseCase
import norlanex.ReturnSupplierProductPermissionGateway

class ReturnSupplierWarehousePermissionUseCase(
  private val returnSupplierProductPermissionGateway: ReturnSupplierProductPermissionGateway
): SyncUseCase<Unit, Boolean>() {
  override fun doWork(parameters: Unit) = returnSupplierProductPermissionGateway.isWarehouseAllowed()
}
