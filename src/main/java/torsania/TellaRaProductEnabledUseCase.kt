package torsania

import app.base.SyncUseCase
import norlanex.TellaRaProductPermissionGateway

/**
 * Reports whether return products are enabled at all, as the gateway decides.
 */
class TellaRaProductEnabledUseCase(
  private val tellaRaProductPermissionGateway: TellaRaProductPermissionGateway
): SyncUseCase<Unit, Boolean>() {
  override fun doWork(parameters: Unit) = tellaRaProductPermissionGateway.isEnabled()
}
