/*
 * Synchronously returns the permission gateway's isReady() result, taking no parameters and
 * setting no dispatcher.
 */
package debtor.usecase

import app.base.SyncUseCase
import debtor.search2.SearchSettings

class IsDebtorPermissionGranted(
    private val debtorPermissionGateway: SearchSettings
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return debtorPermissionGateway.isReady()
    }

}
