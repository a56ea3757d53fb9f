/*
 * Converts movement product rows between their database form and the domain form, in both
 * directions, without keeping any state. toMovementProducts reads each relation's stored entity
 * and its optional joined product, and CatalogProductMapper builds the product detail.
 * toProductRecords flattens the result back, keeping only the catalog product id. Both methods
 * keep the input order.
 */
package app.catalog.movement

import app.catalog.mapper.CatalogProductMapper
import app.movement.db.MovementProductEntity
import app.movement.db.MovementProductRelation
import inventory.movement.MovementProduct
import util.CollectionUtils

/**
 * Mapper for movement products
 */
internal object MovementProductMapper {

    fun toMovementProducts(entities: List<MovementProductRelation>): List<MovementProduct> {
        val list = ArrayList<MovementProduct>(CollectionUtils.sizeOrDefault(entities, 10))
        // When a relation has no joined product, the domain object gets a null catalog product
        // detail instead of failing.
        entities.forEach {
            list.add(
                MovementProduct(
                    it.movementProductEntity.entityId,
                    it.movementProductEntity.externalId,
                    it.product?.let { product -> CatalogProductMapper.toCatalogProductDetail(product) },
                    count = it.movementProductEntity.count,
                    it.movementProductEntity.movementId
                )
            )
        }
        return list
    }

    fun toProductRecords(movementProducts: List<MovementProduct>): List<MovementProductEntity> {
        val list = ArrayList<MovementProductEntity>(CollectionUtils.sizeOrDefault(movementProducts, 10))
        // If the detail, its catalog product or that product's id is null, the record stores an
        // empty string. A product read without a joined product therefore comes back as "".
        movementProducts.forEach {
            list.add(
                MovementProductEntity(
                    it.id,
                    it.externalId,
                    it.catalogProductDetail?.catalogProduct?.id ?: "",
                    it.count,
                    it.movementId
                )
            )
        }
        return list
    }
}
