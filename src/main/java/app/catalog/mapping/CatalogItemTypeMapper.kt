/*
 * Converts catalog item kinds between the sync model's GoodsCatalog.ProductTypeEnum and the app's
 * CatalogItemType, mapping Goods to PRODUCT and Service to SERVICE.
 */
package app.catalog.mapping

import kz.soldanor.trinity.common.model.CatalogItemType
import synchronization.Synchronization.GoodsCatalog

object CatalogItemTypeMapper {

    /**
     * Any enum value other than Goods or Service yields null, so callers must handle that case.
     */
    fun toCatalogItemType(goodsType: GoodsCatalog.ProductTypeEnum): CatalogItemType? =
        when (goodsType) {
            GoodsCatalog.ProductTypeEnum.Goods -> CatalogItemType.PRODUCT
            GoodsCatalog.ProductTypeEnum.Service -> CatalogItemType.SERVICE
            else -> null
        }

    /**
     * The when has no else branch, so a new CatalogItemType value stops compiling here until it is
     * mapped.
     */
    fun toProductTypeEnum(catalogItemType: CatalogItemType):  GoodsCatalog.ProductTypeEnum =
        when (catalogItemType) {
            CatalogItemType.PRODUCT ->  GoodsCatalog.ProductTypeEnum.Goods
            CatalogItemType.SERVICE -> GoodsCatalog.ProductTypeEnum.Service
        }
}
