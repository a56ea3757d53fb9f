/*
 * Reports synchronously whether movements are enabled, returning the FeatureToggle's isEnabled
 * flag, which is read separately from isAllowed.
 */
package app.movement

import app.base.SyncUseCase
import app.movement2.FeatureToggle

class MovementEnabledUseCase(
    private val movementPermissionGateway: FeatureToggle
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return movementPermissionGateway.isEnabled
    }
}
