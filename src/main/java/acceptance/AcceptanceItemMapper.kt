/*
 * Converts acceptance product lines between the sync protobuf message and AcceptanceProductSync.
 * Amounts become BigDecimal on the way in and double on the way out, and goodsId maps to
 * catalogProductExternalId.
 */
package acceptance

import app.sync2.AcceptanceProductSync
import synchronization.Synchronization

/**
 * Product lines of a synchronized acceptance. Amounts travel as double, as in the other sync mappers.
 */
object AcceptanceItemMapper {
    /**
     * Line order and count are kept. Double.toBigDecimal goes through the double's string form, so
     * 0.1 becomes 0.1 rather than a long binary fraction.
     */
    fun toDomain(items: List<Synchronization.AcceptanceItem>): List<AcceptanceProductSync> = items.map {
        AcceptanceProductSync(
            count = it.count.toBigDecimal(),
            purchasePrice = it.purchasePrice.toBigDecimal(),
            extraPrice = it.extraPrice.toBigDecimal(),
            salePrice = it.salePrice.toBigDecimal(),
            catalogProductExternalId = it.goodsId,
            externalId = it.externalId
        )
    }

    fun toProto(item: AcceptanceProductSync): Synchronization.AcceptanceItem = Synchronization.AcceptanceItem
        .newBuilder()
        .setExternalId(item.getExternalId())
        .setGoodsId(item.getCatalogProductExternalId())
        .setCount(item.getCount().toDouble())
        .setPurchasePrice(item.getPurchasePrice().toDouble())
        .setExtraPrice(item.getExtraPrice().toDouble())
        .setSalePrice(item.getSalePrice().toDouble())
        .build()
}
