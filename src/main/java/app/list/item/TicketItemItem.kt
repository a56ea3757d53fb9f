/*
 * Shows a ticket item detail as a TICKET_ITEM list row, keyed by the id of its item.
 */
package app.list.item

import app.recycler.RowType
import app.ticketdetail.model.TicketItemDetail
import content.adapter.BaseContentItem

data class TicketItemItem(
    val ticketItemDetail: TicketItemDetail
) : BaseContentItem<RowType>(
    ticketItemDetail.item.id
) {
    private val itemType = RowType.TICKET_ITEM
    override val contentType get() = itemType
}
