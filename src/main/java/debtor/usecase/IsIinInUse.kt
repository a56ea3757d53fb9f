/*
 * Checks whether an IIN is already recorded, passing both the IIN and ignoreId from Param to the
 * repository's isIinTaken and returning its Boolean unchanged, with Dispatchers.IO given as
 * dispatcher.
 */
package debtor.usecase

import app.base.UseCase
import debtor.search2.DebtorRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class IsIinInUse(
        private val debtorLocalGateway: DebtorRepository
) : UseCase<IsIinInUse.Param, Boolean>() {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override val dispatcher: CoroutineDispatcher = ioDispatcher

    override suspend fun doWork(parameters: Param): Boolean {
        return debtorLocalGateway.isIinTaken(parameters.iin, parameters.ignoreId)
    }

    /**
     * Both fields are non-null strings; how ignoreId narrows the check is up to the repository.
     */
    data class Param(val iin: String, val ignoreId: String)
}
