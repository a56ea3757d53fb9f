/*
 * Converts inventory records between the stored entity form and the model form, in both
 * directions. toModels builds one detail object per row: it reuses toModel for the inventory part
 * and hands the optional write-off and posting parts to other mappers.
 */
package mapper

import app.inventory.data.InventoryEntity
import app.inventory.data.InventoryItem2
import app.posting.PostingMapper
import inventory.pdf.Inventory
import inventory.pdf.InventoryDetail
import writeoffmapper.WriteOffMapper.toWriteOff

object ItemMapper {

    /**
     * Throws NullPointerException if entity.status is null. A null externalNumberGUID becomes an
     * empty string and a null isEditable becomes false, so a round trip through toEntity does not
     * restore those nulls.
     */
    fun toModel(entity: InventoryEntity) = Inventory(
            id = entity.id,
            outletId = entity.outletId,
            userId = entity.userId,
            externalNumberGUID = entity.externalNumberGUID.orEmpty(),
            reason = entity.reason,
            totalFact = entity.totalFact,
            totalAccounting = entity.totalAccounting,
            deviation = entity.deviation,
            createDate = entity.createDate,
            status = entity.status!!,
            isEditable = entity.isEditable ?: false,
            orderNumber = entity.orderNumber,
            warehouseId = entity.warehouseId
    )

    /**
     * Keeps input order and size. A null details or warehouse gives a null writeOff or posting
     * instead of dropping the row.
     */
    fun toModels(entities: List<InventoryItem2>): List<InventoryDetail> = entities.map { item ->
        InventoryDetail(
            inventory = toModel(item.inventoryEntity),
            writeOff = item.details?.let { details -> details.toWriteOff() },
            posting = item.warehouse?.let { warehouse -> PostingMapper.toPosting(warehouse) }
        )
    }

    /**
     * Copies each field directly, with no defaults substituted.
     */
    fun toEntity(model: Inventory) = InventoryEntity(
            id = model.id,
            outletId = model.outletId,
            userId = model.userId,
            externalNumberGUID = model.externalNumberGUID,
            createDate = model.createDate,
            reason = model.reason,
            totalFact = model.totalFact,
            totalAccounting = model.totalAccounting,
            deviation = model.deviation,
            status = model.status,
            isEditable = model.isEditable,
            orderNumber = model.orderNumber,
            warehouseId = model.warehouseId
    )
}
