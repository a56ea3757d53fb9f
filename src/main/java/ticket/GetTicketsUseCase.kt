/*
 * Loads every ticket from the local gateway, with IO as its declared dispatcher and no filtering
 * or paging; the Unit parameter carries nothing.
 */
package ticket

import app.base.UseCase
import app.ticket.TicketLocalGateway
import app.ticket2.Ticket
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Every stored ticket.
 */
class GetTicketsUseCase(
    private val ticketLocalGateway: TicketLocalGateway
) : UseCase<Unit, List<Ticket>>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: Unit): List<Ticket> = ticketLocalGateway.getAllTickets()
}
