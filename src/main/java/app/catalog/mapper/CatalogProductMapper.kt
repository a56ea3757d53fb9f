/*
 * Converts catalog products between persistence types and domain models, with no state of its own.
 * A row holding a product entity plus its pricing, barcodes, images and prices becomes a
 * CatalogProductDetail: the product part is handled here, and each related part is passed to its
 * own mapper. Acceptance entities wrap that same detail mapping together with a purchase price.
 * The reverse direction copies the same product fields back into an entity and also fills
 * nameSearch from the name.
 */
package app.catalog.mapper

import app.barcode.BarcodeMapper
import app.catalog.acceptance.CatalogProductAcceptance
import app.pricelist2.PriceListItemMapper
import app.util.UpperCaseHelper
import catalog2.CatalogProductAcceptanceEntity
import catalog2.CatalogProductEntity
import catalog2.CatalogProductRow
import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.product.model.CatalogProductDetail
import measure.MeasureMapper
import app.warehouseitem.WarehouseItemMapper

object CatalogProductMapper {
    /**
     * Maps each row through toCatalogProductDetail and keeps input order, so an empty list gives
     * an empty list.
     */
    fun toCatalogProductDetails(entities: List<CatalogProductRow>): List<CatalogProductDetail> =
        entities.map(::toCatalogProductDetail)

    /**
     * Fields are copied one to one; the entity's nameSearch column is not carried into the model.
     */
    fun toCatalogProduct(entity: CatalogProductEntity): CatalogProduct =
        entity.run {
            CatalogProduct(
                id = id,
                name = name,
                nameEn = nameEn,
                nameKk = nameKk,
                shortCode = shortCode,
                lordeNixId = lordeNixId,
                externalId = externalId,
                unitCode = unitCode,
                type = type,
                changedDate = changedDate,
                shouldShowWeight = shouldShowWeight,
                status = status
            )
        }

    fun toCatalogProductDetail(entity: CatalogProductRow): CatalogProductDetail =
        entity.run {
            // measure stays null when the row has no pricing, and warehouseItems are built from
            // the row's images field rather than a field of that name.
            CatalogProductDetail(
                catalogProduct = toCatalogProduct(catalogProductEntity),
                measure = pricing?.run(MeasureMapper::toMeasure),
                barcodes = BarcodeMapper.toBarcodes(barcodes),
                warehouseItems = WarehouseItemMapper.toWarehouseItems(images),
                priceListItems = PriceListItemMapper.toPriceListItems(prices)
            )
        }

    /**
     * Each entity's nested detail entity goes through the same detail mapping as plain rows, and
     * purchasePrice is passed through unchanged.
     */
    fun toProductStocks(entities: List<CatalogProductAcceptanceEntity>): List<CatalogProductAcceptance> =
        entities.map {
            CatalogProductAcceptance(
                catalogProductDetail = toCatalogProductDetail(it.catalogProductDetailEntity),
                purchasePrice = it.purchasePrice
            )
        }

    fun toCatalogProducts(entities: List<CatalogProductEntity>): List<CatalogProduct> =
        entities.map(::toCatalogProduct)

    /**
     * nameSearch is recomputed from name with UpperCaseHelper.toUpperRoot, so an entity built here
     * always has that column derived from the current name rather than any older value.
     */
    fun toCatalogProductEntity(catalogProduct: CatalogProduct): CatalogProductEntity =
        catalogProduct.run {
            CatalogProductEntity(
                id = id,
                name = name,
                nameEn = nameEn,
                nameKk = nameKk,
                shortCode = shortCode,
                unitCode = unitCode,
                lordeNixId = lordeNixId,
                externalId = externalId,
                type = type,
                changedDate = changedDate,
                shouldShowWeight = shouldShowWeight,
                status = status,
                nameSearch = UpperCaseHelper.toUpperRoot(name)
            )
        }
}
