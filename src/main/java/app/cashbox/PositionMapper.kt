package app.cashbox

import kz.soldanor.trinity.payment.data.api.model.Position
import ticket.TicketItem

object PositionMapper {
    fun toPositions(ticketItemDetail: List<TicketItem>): List<Position> {
        // Items without detail are dropped, so the result can be shorter than the input; the
        // remaining items keep their order.
        return ticketItemDetail.mapNotNull {
            val catalogProduct = it.detail
            val itemInfo = it.info
            if (catalogProduct != null) {
                /** Catalog product */
                Position(
                    productId = itemInfo.id,
                    displayName = itemInfo.name,
                    catalogDisplayName = catalogProduct.catalogProduct.displayName,
                    shortcutCode = catalogProduct.catalogProduct.shortCode.toInt(),
                    valuationMeasureUnitCode = catalogProduct.catalogProduct.unitCode.toInt(),
                    count = itemInfo.quantity
                )
            } else {
                null
            }
        }
    }
}
