/*
 * Reports synchronously whether movements are allowed, returning the FeatureToggle's isAllowed
 * flag unchanged.
 */
package app.movement

import app.base.SyncUseCase
import app.movement2.FeatureToggle

class MovementAccessUseCase(
    private val movementPermissionGateway: FeatureToggle
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return movementPermissionGateway.isAllowed
    }
}
