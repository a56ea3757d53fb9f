package app.sync.mapper

import app.res2.toStringValue
import kz.soldanor.trinity.synchronization.model.TicketItemSync
import synchronization.Synchronization

public object TicketItemMapper {
    /**
     * Keeps the list's order and size; an empty mark string becomes null, so an empty mark and an
     * unset mark both read as no mark.
     */
    fun toDomain(items: List<Synchronization.TicketPositions>): List<TicketItemSync> = items.map {
        TicketItemSync(
            externalId = it.ticketPositionExternalId,
            count = it.count,
            price = it.price,
            catalogProductExternalId = it.goodsId,
            mark = it.mark.value.takeIf { value -> value.isNotEmpty() },
            unitCode = it.unitCode
        )
    }

    /**
     * Count, price, goods id, unit code and external id are set on every message, while the mark
     * is set only conditionally.
     */
    fun toProto(item: TicketItemSync): Synchronization.TicketPositions = Synchronization.TicketPositions
        .newBuilder()
        .setCount(item.count)
        .setPrice(item.price)
        .setGoodsId(item.catalogProductExternalId)
        .setUnitCode(item.unitCode)
        .setTicketPositionExternalId(item.externalId)
        .apply {
            val mark = item.mark
            if (mark != null) {
                setMark(mark.toStringValue())
            }
        }.build()
}
