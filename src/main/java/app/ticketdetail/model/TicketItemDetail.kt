package app.ticketdetail.model

import app.ticketitems.model.TicketItem
import kz.soldanor.trinity.product.model.CatalogProductDetail

/**
 * A ticket line with its catalog product; [detail] is null when the product is no longer in the
 * catalog.
 */
data class TicketItemDetail(
    val item: TicketItem,
    val detail: CatalogProductDetail?,
)
