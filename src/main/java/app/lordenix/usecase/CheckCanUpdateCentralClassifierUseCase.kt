/*
 * Returns, without suspending, whatever isPending reports on the injected ToggleState; the Unit
 * parameter is unused.
 */
package app.lordenix.usecase

import app.base.SyncUseCase
import app.lordenix.ToggleState

class CheckCanUpdateCentralClassifierUseCase(
    private val centralClassifierPermissionGateway: ToggleState,
) : SyncUseCase<Unit, Boolean>() {
    override fun doWork(parameters: Unit): Boolean = centralClassifierPermissionGateway.isPending()
}
