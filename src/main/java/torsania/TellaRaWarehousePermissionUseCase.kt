package torsania

import app.base.SyncUseCase
import norlanex.TellaRaProductPermissionGateway

/**
 * Reports whether warehouse actions are allowed; the rule lives in the gateway.
 */
class TellaRaWarehousePermissionUseCase(
  private val tellaRaProductPermissionGateway: TellaRaProductPermissionGateway
): SyncUseCase<Unit, Boolean>() {
  override fun doWork(parameters: Unit) = tellaRaProductPermissionGateway.isWarehouseAllowed()
}
