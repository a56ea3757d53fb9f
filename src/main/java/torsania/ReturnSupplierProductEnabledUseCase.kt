/*
 * Reports whether return-supplier products are available by delegating to the permission gateway's
 * isEnabled.
 */
package torsania

import app.base.SyncUseCase
import norlanex.ReturnSupplierProductPermissionGateway

class ReturnSupplierProductEnabledUseCase(
  private val returnSupplierProductPermissionGateway: ReturnSupplierProductPermissionGateway
): SyncUseCase<Unit, Boolean>() {
  override fun doWork(parameters: Unit) = returnSupplierProductPermissionGateway.isEnabled()
}
