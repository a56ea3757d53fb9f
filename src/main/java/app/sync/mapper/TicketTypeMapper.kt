/*
 * Maps ticket types between the protobuf enum and the domain TicketType; note that Cancelled pairs
 * with CANCELED.
 */
package app.sync.mapper

import kz.soldanor.trinity.ticket.model.TicketType
import synchronization.Synchronization

internal object TicketTypeMapper {
    /**
     * Four known types map, and any other protobuf value yields null.
     */
    fun toDomain(type: Synchronization.TicketType) = when (type) {
        Synchronization.TicketType.Debt -> TicketType.DEBT
        Synchronization.TicketType.Cancelled -> TicketType.CANCELED
        Synchronization.TicketType.Fiscal -> TicketType.FISCAL
        Synchronization.TicketType.Product -> TicketType.PRODUCT
        else -> null
    }

    fun toProto(ticketType: TicketType) = when (ticketType) {
        TicketType.FISCAL -> Synchronization.TicketType.Fiscal
        TicketType.PRODUCT -> Synchronization.TicketType.Product
        TicketType.DEBT -> Synchronization.TicketType.Debt
        TicketType.CANCELED -> Synchronization.TicketType.Cancelled
    }
}
