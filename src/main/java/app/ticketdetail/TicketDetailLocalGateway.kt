package app.ticketdetail

import app.debt.model.DebtSearch
import app.paging.Outcome
import app.ticketdetail.model.TicketDetail
import kotlinx.coroutines.flow.Flow

/**
 * getTicketDetail returns null for an unknown id instead of throwing.
 */
interface TicketDetailLocalGateway {

    fun observeTicketDetail(id: String): Flow<TicketDetail>

    suspend fun getTicketPage(
        query: DebtSearch
    ): Outcome.DataSourceFactory<Int, TicketDetail>

    suspend fun getTicketDetail(id: String): TicketDetail?
}
