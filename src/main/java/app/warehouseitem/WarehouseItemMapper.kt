/*
 * Turns stored warehouse item rows into domain WarehouseItem models and back, copying the same
 * nine fields one to one with no conversion or defaulting. The view-based list mapping reuses the
 * single-row mapping, so a field added to the model needs the same change in both directions.
 */
package app.warehouseitem

import kz.soldanor.trinity.warehouseitem.model.WarehouseItem

/**
 * Converts warehouse item rows to models and back, field for field.
 */
object WarehouseItemMapper {

    /**
     * Every field is passed by name, so a renamed or reordered field fails to compile instead of
     * landing in the wrong slot.
     */
    fun toModel(entity: WarehouseItemEntity): WarehouseItem =
        with(entity) {
            WarehouseItem(
                id = id,
                amount = amount,
                catalogProductId = catalogProductId,
                catalogProductExternalId = catalogProductExternalId,
                externalId = externalId,
                warehouseId = warehouseId,
                warehouseExternalId = warehouseExternalId,
                changedDate = changedDate,
                status = status
            )
        }

    fun toEntity(warehouseItem: WarehouseItem): WarehouseItemEntity =
        with(warehouseItem) {
            WarehouseItemEntity(
                id = id,
                amount = amount,
                catalogProductId = catalogProductId,
                catalogProductExternalId = catalogProductExternalId,
                externalId = externalId,
                warehouseId = warehouseId,
                warehouseExternalId = warehouseExternalId,
                changedDate = changedDate,
                status = status
            )
        }

    /**
     * Each view contributes only its embedded warehouseItemEntity, mapped in the input order. An
     * empty list gives an empty list.
     */
    fun toWarehouseItems(entities: List<WarehouseItemActiveView>): List<WarehouseItem> =
        entities.map { toModel(it.warehouseItemEntity) }
}
