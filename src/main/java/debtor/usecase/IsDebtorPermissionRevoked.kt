/*
 * Synchronously returns the permission gateway's isSynced() result as its answer, taking no
 * parameters and setting no dispatcher.
 */
package debtor.usecase

import app.base.SyncUseCase
import debtor.search2.SearchSettings

class IsDebtorPermissionRevoked(
    private val debtorPermissionGateway: SearchSettings
) : SyncUseCase<Unit, Boolean>() {

    override fun doWork(parameters: Unit): Boolean {
        return debtorPermissionGateway.isSynced()
    }

}
