/*
 * Hands over a paging DataSource.Factory of ticket details for one debt search. The query itself
 * runs in the local gateway.
 */
package app.ticket

import androidx.paging.DataSource
import app.base.UseCase
import app.debt.model.DebtSearch
import app.ticketdetail.TicketDetailLocalGateway
import app.ticketdetail.model.TicketDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Paged tickets of one debtor, filtered by the debt search (debtor, debt type, optional period).
 */
class SearchTicketsByDebtorIdAsDataSourceUseCase(
    private val localGateway: TicketDetailLocalGateway
) : UseCase<SearchTicketsByDebtorIdAsDataSourceUseCase.Params, DataSource.Factory<Int, TicketDetail>>() {

    /**
     * Wraps the debt search so the use case has a single parameter type.
     */
    data class Params(
        val query: DebtSearch
    )

    /**
     * The IO dispatcher is used because the factory comes from the local database gateway.
     */
    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Returns the factory as is. Pages load only when a pager asks for them.
     */
    override suspend fun doWork(parameters: Params): DataSource.Factory<Int, TicketDetail> {
        return localGateway.getTicketPage(parameters.query)
    }
}
