/*
 * Finds one ticket item by ticket ID and catalog product ID through the local gateway. The
 * dispatcher is set to Dispatchers.IO, and Param carries both keys.
 */
package app.ticketitems

import app.base.UseCase
import app.ticketitems.model.TicketItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ProductLookupUseCase(
    private val ticketItemLocalGateway: TicketItemLocalGateway,
) : UseCase<ProductLookupUseCase.Param, TicketItem>() {

    data class Param(
        val ticketId: String,
        val catalogProductId: String
    )

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Param): TicketItem {
        return ticketItemLocalGateway.findItem(
            ticketId = parameters.ticketId,
            catalogProductId = parameters.catalogProductId,
        )
    }
}
