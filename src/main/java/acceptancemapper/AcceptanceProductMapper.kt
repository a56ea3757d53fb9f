/*
 * Maps acceptance product lines both ways between the domain model and its entity, and has a list
 * form for entities. Every field, ids included, is copied across; nothing is computed or given a
 * default.
 */
package acceptancemapper

import app.acceptance4.AcceptanceProductEntity
import app.acceptance5.AcceptanceProduct

/**
 * Converts acceptance lines between AcceptanceProduct and its table row, field by field.
 */
object AcceptanceProductMapper {

    /**
     * The same nine fields go each way as in toEntity, so a field added to one type must be added
     * to both functions.
     */
    fun toModel(entity: AcceptanceProductEntity): AcceptanceProduct = with(entity) {
        AcceptanceProduct(
            id = id,
            externalId = externalId,
            acceptanceId = acceptanceId,
            catalogProductId = catalogProductId,
            count = count,
            salePrice = salePrice,
            purchasePrice = purchasePrice,
            extraPrice = extraPrice,
            isSaveSalePrice = isSaveSalePrice
        )
    }

    /**
     * Named arguments make the different field order harmless.
     */
    fun toEntity(model: AcceptanceProduct): AcceptanceProductEntity = with(model) {
        AcceptanceProductEntity(
            id = id,
            externalId = externalId,
            acceptanceId = acceptanceId,
            catalogProductId = catalogProductId,
            count = count,
            purchasePrice = purchasePrice,
            extraPrice = extraPrice,
            isSaveSalePrice = isSaveSalePrice,
            salePrice = salePrice
        )
    }

    /**
     * Keeps list order, and an empty list gives an empty list.
     */
    fun toEntities(models: List<AcceptanceProduct>): List<AcceptanceProductEntity> = models.map(::toEntity)
}
