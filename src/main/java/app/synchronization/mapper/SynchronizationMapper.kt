/*
 * Converts return-to-supplier product data between the Room entity and the domain model in both
 * directions. toItemModel builds the detail model by running toModel on the embedded product
 * entity and passing the embedded catalog detail entity to CatalogProductMapper.
 */
package app.synchronization.mapper

import app.catalog.mapper.CatalogProductMapper
import app.torsania.ReturnSupplierProductDetail as ReturnSupplierProductDetailEntity
import app.torsania.ReturnSupplierProductEntity
import returnsupplierproduct.ReturnSupplierProduct
import returnsupplierproduct.ReturnSupplierProductDetail

object SynchronizationMapper {
    /**
     * Copies every field except the entity's amount column, which is not read into the model.
     */
    fun toModel(entity: ReturnSupplierProductEntity): ReturnSupplierProduct {
        return ReturnSupplierProduct(
            id = entity.id,
            externalId = entity.externalId,
            returnSupplierId = entity.returnSupplierId,
            catalogProductId = entity.catalogProductId,
            count = entity.count,
            purchasePrice = entity.purchasePrice,
            createDate = entity.createDate,
            availableToReturn = entity.availableToReturn
        )
    }

    fun toItemModel(entity: ReturnSupplierProductDetailEntity): ReturnSupplierProductDetail {
        return ReturnSupplierProductDetail(
            returnSupplierProduct = toModel(entity.returnSupplierProductEntity),
            catalogProductDetail = CatalogProductMapper.toCatalogProductDetail(entity.catalogProductDetailEntity)
        )
    }

    /**
     * The amount column is filled from the model's totalCost. toModel does not read it back, so a
     * round trip does not pass amount through the model.
     */
    fun toEntity(model: ReturnSupplierProduct): ReturnSupplierProductEntity {
        return ReturnSupplierProductEntity(
            id = model.id,
            externalId = model.externalId,
            returnSupplierId = model.returnSupplierId,
            catalogProductId = model.catalogProductId,
            count = model.count,
            purchasePrice = model.purchasePrice,
            amount = model.totalCost,
            createDate = model.createDate,
            availableToReturn = model.availableToReturn
        )
    }
}
