package local

import app.ticket4.TicketItemMapper
import app.ticket5.TicketItemDaoProvider
import app.ticketitems.TicketItemLocalGateway
import app.ticketitems.model.TicketItem

/**
 * Room-backed store of ticket lines. The DAO is fetched from the provider on every call, so the
 * lines always go to the database of the current user.
 */
class TicketItemLocalStorage(
    private val ticketItemDaoProvider: TicketItemDaoProvider
) : TicketItemLocalGateway {

    /**
     * Throws IllegalStateException when the ticket has no line for the product.
     */
    override suspend fun findItem(ticketId: String, catalogProductId: String): TicketItem {
        val entity = ticketItemDaoProvider.getTicketItemDao().findByTicketAndProduct(ticketId, catalogProductId)
        return TicketItemMapper.toTicketItem(
            checkNotNull(entity) { "Ticket $ticketId has no item for product $catalogProductId" }
        )
    }

    /**
     * The DAO inserts with REPLACE, so the stored line with the same id is overwritten.
     */
    override suspend fun updateItem(ticketItem: TicketItem) {
        ticketItemDaoProvider.getTicketItemDao().insertAll(listOf(TicketItemMapper.toEntity(ticketItem)))
    }

    override suspend fun insertItems(ticketItems: List<TicketItem>) {
        ticketItemDaoProvider.getTicketItemDao().insertAll(TicketItemMapper.toEntities(ticketItems))
    }

    /**
     * Deletes every line of the ticket and inserts the given ones in one transaction.
     */
    override suspend fun replaceItems(ticketId: String, items: List<TicketItem>) {
        ticketItemDaoProvider.getTicketItemDao().replaceItems(ticketId, TicketItemMapper.toEntities(items))
    }
}
