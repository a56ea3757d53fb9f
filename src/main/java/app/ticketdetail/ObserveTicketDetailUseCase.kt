/*
 * Passes the ticket id from Param to the local gateway and returns its Flow of nullable details
 * unchanged, so collectors see whatever the gateway emits.
 */
package app.ticketdetail

import app.base.SyncUseCase
import app.ticketdetail.model.TicketDetail
import kotlinx.coroutines.flow.Flow

class ObserveTicketDetailUseCase(
    private val localGateway: TicketDetailLocalGateway
) : SyncUseCase<ObserveTicketDetailUseCase.Param, Flow<TicketDetail?>>() {

    data class Param(
        val ticketId: String
    )

    override fun createFlow(parameters: Param): Flow<TicketDetail?> {
        return localGateway.observeTicketDetail(id = parameters.ticketId)
    }
}
