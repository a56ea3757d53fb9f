/*
 * Result row for the DAO's join: one ticket item plus its catalog product, which is null when
 * nothing matches.
 */
package app.ticket6

import app.ticket5.TicketItemEntity
import catalog2.CatalogProductRow

class TicketItemWithProduct(
    val ticketItemEntity: TicketItemEntity,
    val catalogProductDetailEntity: CatalogProductRow?
)
