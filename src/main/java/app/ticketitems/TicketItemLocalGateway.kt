/*
 * Local storage contract for ticket items: find one item by ticket and product, update, insert in
 * bulk, or replace a ticket's items.
 */
package app.ticketitems

import app.ticketitems.model.TicketItem

interface TicketItemLocalGateway {

    suspend fun findItem(
        ticketId: String,
        catalogProductId: String,
    ) : TicketItem

    suspend fun updateItem(ticketItem: TicketItem)

    suspend fun insertItems(ticketItems: List<TicketItem>)

    suspend fun replaceItems(ticketId: String, items: List<TicketItem>)
}
