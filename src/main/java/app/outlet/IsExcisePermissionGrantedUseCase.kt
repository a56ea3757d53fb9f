/*
 * Synchronously returns the toggle's isAvailable result rather than isEnabled, and takes no real
 * input.
 */
package app.outlet

import app.base.SyncUseCase
import gateway.FeatureToggle

class IsExcisePermissionGrantedUseCase(
    private val excisePermissionGateway: FeatureToggle
) : SyncUseCase<Unit, Boolean>() {
    override fun doWork(parameters: Unit): Boolean {
        return excisePermissionGateway.isAvailable()
    }
}
