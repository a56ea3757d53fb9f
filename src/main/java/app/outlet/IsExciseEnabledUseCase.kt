/*
 * Synchronously reports whether the excise feature toggle is enabled, ignoring its Unit parameter.
 */
package app.outlet

import app.base.SyncUseCase
import gateway.FeatureToggle

class IsExciseEnabledUseCase(
    private val excisePermissionGateway: FeatureToggle
) : SyncUseCase<Unit, Boolean>() {
    override fun doWork(parameters: Unit): Boolean {
        return excisePermissionGateway.isEnabled()
    }

}
