/*
 * Wraps a ticket detail as a compact row with one click callback.
 */
package app.list.item

import app.ticketdetail.model.TicketDetail
import app.recycler.RowType
import content.adapter.BaseContentItem

/**
 * A plain class, not a data class, so two instances are equal only if they are the same object.
 */
class MiniTicketItem (
    val ticketDetail: TicketDetail,
    val onItemListener: () -> Unit
) : BaseContentItem<RowType>(
        id = ticketDetail.ticket.id
) {
    override val contentType = RowType.MINI_TICKET
}
