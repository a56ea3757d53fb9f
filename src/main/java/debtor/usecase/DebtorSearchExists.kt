/*
 * Answers whether the repository already holds a debtor matching a DebtorSearch, handing the
 * search straight to hasDebtor and returning its answer, with Dispatchers.IO given to the UseCase
 * base as its dispatcher.
 */
package debtor.usecase

import app.base.UseCase
import kz.soldanor.trinity.debtor.domain.model.DebtorSearch
import debtor.search2.DebtorRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DebtorSearchExists(
        private val debtorLocalGateway: DebtorRepository
) : UseCase<DebtorSearch, Boolean>() {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override val dispatcher: CoroutineDispatcher = ioDispatcher


    override suspend fun doWork(parameters: DebtorSearch): Boolean {
        return debtorLocalGateway.hasDebtor(parameters)
    }

}
