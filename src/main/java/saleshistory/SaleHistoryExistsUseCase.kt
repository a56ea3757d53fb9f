/*
 * Reports whether any locally stored ticket matches the given sales-history search, by delegating
 * to the ticket gateway on the IO dispatcher.
 */
package saleshistory

import app.base.UseCase
import app.ticket.TicketLocalGateway
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.saleshistory.model.SaleHistorySearch

class SaleHistoryExistsUseCase(
    private val ticketLocalGateway: TicketLocalGateway,
) : UseCase<SaleHistorySearch, Boolean>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The gateway evaluates the search filters; this use case adds no logic of its own.
     */
    override suspend fun doWork(parameters: SaleHistorySearch): Boolean = ticketLocalGateway.hasResults(parameters)
}
