/*
 * Exposes all debtors as a Flow of lists from the repository's getAllDebtors; the suspending call
 * only returns the Flow, and the lists arrive when a caller collects it.
 */
package debtor.usecase

import app.base.UseCase
import app.debtor2.Debtor
import debtor.search2.DebtorRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class ObserveAllDebtors(
    private val debtorLocalGateway: DebtorRepository
) : UseCase<Unit, Flow<List<Debtor>>>() {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override val dispatcher: CoroutineDispatcher = ioDispatcher


    override suspend fun doWork(parameters: Unit): Flow<List<Debtor>> {
        return debtorLocalGateway.getAllDebtors()
    }

}
