/*
 * Maps the sale direction between the protobuf ticket operation type and the domain SaleType.
 */
package app.sync.mapper

import kz.soldanor.trinity.common.model.SaleType
import synchronization.Synchronization

internal object SaleTypeMapper {
    /**
     * Only Sell and ReturnSell are known, and anything else gives null.
     */
    fun toDomain(type: Synchronization.TicketOperationType) = when (type) {
        Synchronization.TicketOperationType.Sell -> SaleType.SELL
        Synchronization.TicketOperationType.ReturnSell -> SaleType.RETURN_SELL
        else -> null
    }

    /**
     * Total over SaleType, so a new domain value breaks compilation here.
     */
    fun toProto(saleType: SaleType) = when (saleType) {
        SaleType.SELL -> Synchronization.TicketOperationType.Sell
        SaleType.RETURN_SELL -> Synchronization.TicketOperationType.ReturnSell
    }
}
