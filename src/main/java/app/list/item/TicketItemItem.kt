package app.list.item

import app.recycler.RowType
import app.ticket.model.TicketItem
import content.adapter.BaseContentItem

/**
 * The ticket's id, not the item itself, becomes this row's key.
 */
data class TicketItemItem(
    val ticketItemDetail: TicketItem
) : BaseContentItem<RowType>(
    ticketItemDetail.ticket.id
) {
    private val itemType = RowType.TICKET_ITEM
    override val contentType get() = itemType
}
