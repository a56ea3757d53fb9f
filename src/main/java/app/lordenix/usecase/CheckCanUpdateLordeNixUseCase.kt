package app.lordenix.usecase

import app.base.SyncUseCase
import app.lordenix.ToggleState

class CheckCanUpdateLordeNixUseCase(
    private val lordeNixPermissionGateway: ToggleState,
) : SyncUseCase<Unit, Boolean>() {
    /**
     * Update permission follows the toggle's pending state, not its active state.
     */
    override fun doWork(parameters: Unit): Boolean = lordeNixPermissionGateway.isPending()
}
