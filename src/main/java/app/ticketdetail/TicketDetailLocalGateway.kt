/*
 * Declares local ticket-detail access: a flow watching one id, a suspend lookup by id, and a paged
 * source for a DebtSearch.
 */
package app.ticketdetail

import app.debt.model.DebtSearch
import androidx.paging.DataSource
import app.ticketdetail.model.TicketDetail
import kotlinx.coroutines.flow.Flow

interface TicketDetailLocalGateway {

    fun observeTicketDetail(id: String): Flow<TicketDetail?>

    suspend fun getTicketPage(
        query: DebtSearch
    ): DataSource.Factory<Int, TicketDetail>

    suspend fun getTicketDetail(id: String): TicketDetail?
}
