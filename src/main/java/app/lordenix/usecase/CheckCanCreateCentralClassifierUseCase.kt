/*
 * Answers synchronously, with no input, whether a central classifier may be created, asking the
 * injected ToggleState again on every call.
 */
package app.lordenix.usecase

import app.base.SyncUseCase
import app.lordenix.ToggleState

class CheckCanCreateCentralClassifierUseCase(
    private val centralClassifierPermissionGateway: ToggleState,
) : SyncUseCase<Unit, Boolean>() {
    /**
     * Creation permission follows the toggle's active state.
     */
    override fun doWork(parameters: Unit): Boolean = centralClassifierPermissionGateway.isActive()
}
