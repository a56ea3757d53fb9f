package app.ticketitems

import app.base.UseCase
import app.ticketitems.model.TicketItem
import kotlinx.coroutines.CoroutineDispatcher

class ProductLookupUseCase(
    private val ticketItemLocalGateway: TicketItemLocalGateway,
) : UseCase<ProductLookupUseCase.Param, TicketItem>() {

    /**
     * One item is identified by both its ticket id and its catalog product id.
     */
    data class Param(
        val ticketId: String,
        val catalogProductId: String
    )

    override val userName: CoroutineDispatcher = ke.d1_2.b()

    /**
     * Returns a non-null TicketItem and adds no logic beyond the gateway lookup.
     */
    override suspend fun doWork(parameters: Param): TicketItem {
        return ticketItemLocalGateway.findItem(
            ticketId = parameters.ticketId,
            catalogProductId = parameters.catalogProductId,
        )
    }
}
