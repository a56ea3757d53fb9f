/*
 * Builds payment API Position entries from ticket item details. The name, position code and unit
 * code come from the attached catalog product, and count, price and mark come from the item
 * itself.
 */
package app.cashbox

import kz.soldanor.trinity.payment.data.api.model.Position
import app.ticketdetail.model.TicketItemDetail

object PositionMapper {
    fun toPositions(ticketItemDetail: List<TicketItemDetail>): List<Position> {
        // mapNotNull drops every item whose detail is null, so the result can be shorter than the
        // input list.
        return ticketItemDetail.mapNotNull {
            val catalogProduct = it.detail
            val itemInfo = it.item
            // A position is built only when detail is present; otherwise the null branch below
            // skips the item.
            if (catalogProduct != null) {
                /** Catalog product */
                Position(
                    positionName = catalogProduct.catalogProduct.displayName,
                    positionCode = catalogProduct.catalogProduct.shortCode.toInt(),
                    unitCode = catalogProduct.catalogProduct.unitCode.toInt(),
                    count = itemInfo.count,
                    price = itemInfo.price,
                    mark = itemInfo.mark
                )
            } else {
                null
            }
        }
    }
}
