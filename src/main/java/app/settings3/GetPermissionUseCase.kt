/*
 * Exposes the FeatureToggle isAllowed flag as a synchronous use case that takes no input.
 */
package app.settings3

import app.base.SyncUseCase
import app.settings2.FeatureToggle

class GetPermissionUseCase(
    private val settingsPermissionGateway: FeatureToggle,
) : SyncUseCase<Unit, Boolean>() {
    override fun doWork(parameters: Unit): Boolean {
        return settingsPermissionGateway.isAllowed
    }
}
