/*
 * Converts ticket lines between their stored entity form and domain models, and pairs each stored
 * line with its optional catalog product detail. toTicketItem and toEntity copy the same seven
 * fields in opposite directions, and the list functions apply the single-item ones in order.
 */
package app.ticket4

import app.catalog.mapper.CatalogProductMapper
import app.ticket5.TicketItemEntity
import app.ticket6.TicketItemWithProduct
import app.ticketdetail.model.TicketItemDetail
import app.ticketitems.model.TicketItem

object TicketItemMapper {
    fun toTicketItem(entity: TicketItemEntity): TicketItem = TicketItem(
        id = entity.id,
        externalId = entity.externalId,
        catalogProductId = entity.catalogProductId,
        ticketId = entity.ticketId,
        count = entity.count,
        price = entity.price,
        mark = entity.mark
    )

    /**
     * The catalog part stays null when the line's product is no longer in the catalog.
     */
    fun toDomain(row: TicketItemWithProduct): TicketItemDetail = TicketItemDetail(
        item = toTicketItem(row.ticketItemEntity),
        detail = row.catalogProductDetailEntity?.let { CatalogProductMapper.toCatalogProductDetail(it) }
    )

    /**
     * Keeps input order and size, so an empty list maps to an empty list.
     */
    fun map(rows: List<TicketItemWithProduct>): List<TicketItemDetail> = rows.map { toDomain(it) }

    fun toEntities(ticketItems: List<TicketItem>): List<TicketItemEntity> {
        return ticketItems.map { toEntity(it) }
    }

    /**
     * Must stay the mirror of toTicketItem, since a field copied by only one of them is lost on a
     * round trip.
     */
    fun toEntity(ticketItem: TicketItem): TicketItemEntity = TicketItemEntity(
        id = ticketItem.id,
        externalId = ticketItem.externalId,
        catalogProductId = ticketItem.catalogProductId,
        ticketId = ticketItem.ticketId,
        count = ticketItem.count,
        price = ticketItem.price,
        mark = ticketItem.mark
    )
}
