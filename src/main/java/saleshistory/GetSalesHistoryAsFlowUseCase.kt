/*
 * Streams the tickets of one type and date range for the current user's cashbox from the local
 * ticket store. The store is queried again each time the cashbox flow emits.
 */
package saleshistory

import app.base.SyncUseCase
import app.data.DateRange
import kz.soldanor.trinity.ticket.model.TicketType
import app.ticket.TicketLocalGateway
import app.ticket2.Ticket
import cashbox3.GetCurrentUserCashboxAsFlowUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

class GetSalesHistoryAsFlowUseCase(
    private val ticketLocalGateway: TicketLocalGateway,
    private val getCurrentUserCashboxAsFlowUseCase: GetCurrentUserCashboxAsFlowUseCase
) : SyncUseCase<GetSalesHistoryAsFlowUseCase.Param, Flow<List<Ticket>>>() {

    data class Param(
        val ticketType: TicketType,
        val dateRange: DateRange
    )

    override fun doWork(parameters: Param): Flow<List<Ticket>> {
        /**
         * flatMapLatest cancels the previous ticket query when a new cashbox value arrives, so
         * only the latest cashbox's tickets are emitted.
         */
        return getCurrentUserCashboxAsFlowUseCase.execute(Unit).flatMapLatest { cashbox ->
            if (cashbox == null) {
                // With no cashbox, the inner flow completes without emitting, so collectors get no
                // list at all rather than an empty one.
                emptyFlow()
            } else {
                ticketLocalGateway.observeByTypeAndPeriod(
                    parameters.ticketType,
                    parameters.dateRange,
                    cashbox.id
                )
            }
        }
    }
}
