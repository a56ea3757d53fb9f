package app.ticket4

import app.ticket.entity.TicketItemEntity
import app.ticket5.TicketItem

/**
 * Maps field by field both ways, so a field added to one type must be mapped in both functions.
 */
object TicketItemMapper {
    fun toTicketItem(entity: TicketItemEntity): TicketItem = TicketItem(
        id = entity.id,
        ticketId = entity.ticketId,
        productId = entity.productId,
        quantity = entity.quantity,
        price = entity.price,
        discount = entity.discount,
        total = entity.total
    )

    /**
     * Keeps input order; an empty list gives an empty list.
     */
    fun toEntities(ticketItems: List<TicketItem>): List<TicketItemEntity> {
        return ticketItems.map { toEntity(it) }
    }

    fun toEntity(ticketItem: TicketItem): TicketItemEntity = TicketItemEntity(
        id = ticketItem.id,
        ticketId = ticketItem.ticketId,
        productId = ticketItem.productId,
        quantity = ticketItem.quantity,
        price = ticketItem.price,
        discount = ticketItem.discount,
        total = ticketItem.total
    )
}
