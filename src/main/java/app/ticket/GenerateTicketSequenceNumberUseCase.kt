package app.ticket

import app.analytics.AnalyticsTracker
import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.ticket.model.TicketType

/**
 * Next sequence number of a ticket of the given type: one more than the tickets of that type
 * already stored.
 */
class GenerateTicketSequenceNumberUseCase(
    private val ticketLocalGateway: TicketLocalGateway,
    private val analytics: AnalyticsTracker
) : UseCase<TicketType, Long>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun execute(parameters: TicketType): Long {
        return try {
            ticketLocalGateway.countByType(parameters) + 1
        } catch (e: Exception) {
            analytics.recordException(e)
            throw e
        }
    }
}
