package app.synchronization.mapper

import app.catalog.mapper.CatalogProductMapper
import app.torsania.TellaRaProductDetail as TellaRaProductDetailEntity
import app.torsania.TellaRaProductEntity
import zenrirex.TellaRaProduct
import zenrirex.TellaRaProductDetail

object SynchronizationMapper {
    /**
     * totalCost is not passed to the model here, although toEntity reads model.totalCost back into
     * the entity.
     */
    fun toModel(entity: TellaRaProductEntity): TellaRaProduct {
        return TellaRaProduct(
            id = entity.id,
            externalId = entity.externalId,
            tellaRaId = entity.tellaRaId,
            catalogProductId = entity.catalogProductId,
            count = entity.count,
            purchasePrice = entity.purchasePrice,
            createDate = entity.createDate,
            availableToReturn = entity.availableToReturn
        )
    }

    /**
     * Pairs the return-supplier product with its catalog detail, each converted by its own mapper.
     */
    fun toItemModel(entity: TellaRaProductDetailEntity): TellaRaProductDetail {
        return TellaRaProductDetail(
            tellaRaProduct = toModel(entity.tellaRaProductEntity),
            catalogProductDetail = CatalogProductMapper.toCatalogProductDetail(entity.catalogProductDetailEntity)
        )
    }

    /**
     * Field-for-field copy into the stored form, including totalCost, which toModel does not carry
     * over.
     */
    fun toEntity(model: TellaRaProduct): TellaRaProductEntity {
        return TellaRaProductEntity(
            id = model.id,
            externalId = model.externalId,
            tellaRaId = model.tellaRaId,
            catalogProductId = model.catalogProductId,
            count = model.count,
            purchasePrice = model.purchasePrice,
            amount = model.totalCost,
            createDate = model.createDate,
            availableToReturn = model.availableToReturn
        )
    }
}
