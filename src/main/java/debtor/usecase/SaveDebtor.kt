/*
 * Persists a debtor by handing it to the repository's saveDebtor and returns Unit; nothing is
 * caught here, so a repository exception leaves doWork.
 */
package debtor.usecase

import app.base.UseCase
import app.debtor2.Debtor
import debtor.search2.DebtorRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SaveDebtor(
    private val debtorLocalGateway: DebtorRepository
) : UseCase<Debtor, Unit>() {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override val dispatcher: CoroutineDispatcher = ioDispatcher

    override suspend fun doWork(parameters: Debtor) {
        debtorLocalGateway.saveDebtor(parameters)
    }

}
