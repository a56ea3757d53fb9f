/*
 * Passes a sales-history search straight to the local ticket store and returns its observed flow
 * of matching tickets. This use case adds no cashbox filter of its own.
 */
package saleshistory

import app.base.SyncUseCase
import kz.soldanor.trinity.saleshistory.model.SaleHistorySearch
import app.ticket.TicketLocalGateway
import app.ticket2.Ticket
import kotlinx.coroutines.flow.Flow

class GetSalesHistoryBySearchUseCase(
    private val ticketLocalGateway: TicketLocalGateway,
) : SyncUseCase<SaleHistorySearch, Flow<List<Ticket>>>() {

    override fun doWork(parameters: SaleHistorySearch): Flow<List<Ticket>> {
        return ticketLocalGateway.observeSearch(
            query = parameters
        )
    }

}
