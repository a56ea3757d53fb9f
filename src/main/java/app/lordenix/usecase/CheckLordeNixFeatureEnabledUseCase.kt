package app.lordenix.usecase

import app.base.SyncUseCase
import app.lordenix.ToggleState

class CheckLordeNixFeatureEnabledUseCase(
    private val lordeNixPermissionGateway: ToggleState,
) : SyncUseCase<Unit, Boolean>() {
    /**
     * Feature availability follows the toggle's enabled state.
     */
    override fun doWork(parameters: Unit): Boolean = lordeNixPermissionGateway.isEnabled()
}
