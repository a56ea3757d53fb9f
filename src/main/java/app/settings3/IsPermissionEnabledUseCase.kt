/*
 * Reports FeatureToggle.isEnabled() synchronously, calling the method, whereas
 * GetPermissionUseCase reads the isAllowed property.
 */
package app.settings3

import app.base.SyncUseCase
import app.settings2.FeatureToggle

class IsPermissionEnabledUseCase(
    private val settingsPermissionGateway: FeatureToggle,
) : SyncUseCase<Unit, Boolean>() {
    override fun doWork(parameters: Unit): Boolean {
        return settingsPermissionGateway.isEnabled()
    }
}
