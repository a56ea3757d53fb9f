/*
 * Converts product group and catalog product records between database entities and domain models,
 * each function building its target in one constructor call.
 */
package app.product.mapper

import catalog2.CatalogProductEntity
import catalog.product.GroupProductEntity
import product.GroupProduct
import product.ProductInGroup
import java.math.BigDecimal

object ProductMapper {
    /**
     * Named arguments copy the six group fields one to one.
     */
    fun toGroupProduct(entity: GroupProductEntity) = GroupProduct(
        id = entity.id,
        nameRu = entity.nameRu,
        nameKz = entity.nameKz,
        nameEn = entity.nameEn,
        outletId = entity.outletId,
        sorting = entity.sorting
    )

    /**
     * Fields are renamed on the way: name becomes nameRu, nameKk becomes nameKz and lordeNixId
     * becomes centralClassifierCode. A null price becomes zero, and order is one-based, so index 0
     * gives order 1.
     */
    fun toCatalogProduct(catalogProductEntity: CatalogProductEntity, price: BigDecimal?, index: Int) =
        ProductInGroup(
            id = catalogProductEntity.id,
            nameRu = catalogProductEntity.name,
            nameEn = catalogProductEntity.nameEn,
            nameKz = catalogProductEntity.nameKk,
            shortCode = catalogProductEntity.shortCode,
            unitCode = catalogProductEntity.unitCode,
            centralClassifierCode = catalogProductEntity.lordeNixId,
            price = price ?: BigDecimal(0),
            order = index + 1,
        )

    /**
     * Arguments are passed by position, so their order must follow the GroupProductEntity
     * constructor: id, nameRu, nameKz, nameEn, outletId, sorting.
     */
    fun toProductEntity(groupProduct: GroupProduct) = GroupProductEntity(
        groupProduct.id,
        groupProduct.nameRu,
        groupProduct.nameKz,
        groupProduct.nameEn,
        groupProduct.outletId,
        groupProduct.sorting
    )
}
