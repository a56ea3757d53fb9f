/*
 * Reports synchronously, with no input, whether the central classifier feature is on, reading the
 * injected ToggleState afresh on each call.
 */
package app.lordenix.usecase

import app.base.SyncUseCase
import app.lordenix.ToggleState

class CheckCentralClassifierFeatureEnabledUseCase(
    private val centralClassifierPermissionGateway: ToggleState,
) : SyncUseCase<Unit, Boolean>() {
    /**
     * Feature availability follows the toggle's enabled state.
     */
    override fun doWork(parameters: Unit): Boolean = centralClassifierPermissionGateway.isEnabled()
}
