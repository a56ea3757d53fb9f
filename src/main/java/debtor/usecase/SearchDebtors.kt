/*
 * Runs a DebtorSearch as a live query, returning the Flow from observeDebtors unchanged; unlike
 * DebtorSearchExists, which answers once with a Boolean, this yields lists of matching debtors as
 * it is collected.
 */
package debtor.usecase

import app.base.UseCase
import app.debtor2.Debtor
import kz.soldanor.trinity.debtor.domain.model.DebtorSearch
import debtor.search2.DebtorRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow

class SearchDebtors(
    private val debtorLocalGateway: DebtorRepository
) : UseCase<DebtorSearch, Flow<List<Debtor>>>() {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override val dispatcher: CoroutineDispatcher = ioDispatcher


    override suspend fun doWork(parameters: DebtorSearch): Flow<List<Debtor>> {
        return debtorLocalGateway.observeDebtors(parameters)
    }

}
