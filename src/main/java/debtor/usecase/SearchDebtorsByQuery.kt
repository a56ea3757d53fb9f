/*
 * Finds debtors for a query string and returns them once as a List, unlike SearchDebtors, which
 * returns a Flow; the query goes to findDebtors with no trimming or checks.
 */
package debtor.usecase

import app.base.UseCase
import app.debtor2.Debtor
import debtor.search2.DebtorRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class SearchDebtorsByQuery(
    private val debtorLocalGateway: DebtorRepository
) : UseCase<SearchDebtorsByQuery.Param, List<Debtor>>() {

    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    override val dispatcher: CoroutineDispatcher = ioDispatcher


    override suspend fun doWork(parameters: Param): List<Debtor> {
        return debtorLocalGateway.findDebtors(parameters.query)
    }

    data class Param(val query: String)

}
