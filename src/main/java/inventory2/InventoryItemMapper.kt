/*
 * Converts inventory items between the stored entity and the domain model. toModel fills defaults
 * for missing values, while toEntity mostly copies fields across.
 */
package inventory2

import app.inventory2.InventoryItemEntity
import app.util.orZeroScaled
import java.util.Date
import kz.soldanor.trinity.inventoryitem.model.InventoryItem

object InventoryItemMapper {

    /**
     * A null catalogProductId becomes "", and a null createDate becomes the current time. Numeric
     * nulls go through orZeroScaled, but averagePrice is copied unchanged.
     */
    fun toModel(entity: InventoryItemEntity) = InventoryItem(
        entity.id,
        entity.inventoryId,
        entity.catalogProductId.orEmpty(),
        entity.createDate ?: Date(),
        entity.averagePrice,
        entity.countFact.orZeroScaled(),
        entity.countAccounting.orZeroScaled(),
        entity.price.orZeroScaled(),
        entity.totalFact.orZeroScaled(),
        entity.totalAccounting.orZeroScaled(),
        entity.countInMoment.orZeroScaled(),
    )

    /**
     * Only inventoryId is defaulted, to "". An entity read with a null createDate therefore comes
     * back with the mapping time.
     */
    fun toEntity(model: InventoryItem) = InventoryItemEntity(
        model.id,
        model.inventoryId.orEmpty(),
        model.catalogProductId,
        model.createDate,
        model.averagePrice,
        model.countFact,
        model.countAccounting,
        model.price,
        model.totalFact,
        model.totalAccounting,
        model.countInMoment,
    )
}
