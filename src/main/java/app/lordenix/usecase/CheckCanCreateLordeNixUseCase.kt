package app.lordenix.usecase

import app.base.SyncUseCase
import app.lordenix.ToggleState

class CheckCanCreateLordeNixUseCase(
    private val lordeNixPermissionGateway: ToggleState,
) : SyncUseCase<Unit, Boolean>() {
    /**
     * Creation permission follows the toggle's active state.
     */
    override fun doWork(parameters: Unit): Boolean = lordeNixPermissionGateway.isActive()
}
