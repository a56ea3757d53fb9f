/*
 * Wraps a ticket as a SALE_HISTORY row with one click listener, keyed by the ticket id.
 */
package app.list.item

import app.recycler.RowType
import app.ticket2.Ticket
import content.adapter.BaseContentItem

internal data class SaleHistoryItem(
    val ticket: Ticket,
    val itemListener: () -> Unit,
) : BaseContentItem<RowType>(ticket.id) {
    override val contentType: RowType = RowType.SALE_HISTORY
}
