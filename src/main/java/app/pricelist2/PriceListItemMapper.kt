/*
 * Converts price-list items between the storage types (the entity and the active view that wraps
 * one) and the PriceListItem model, field by field in both directions. The view overload unwraps
 * its entity and reuses the entity conversion. The list versions apply the single conversions to
 * each element. The details path also hands the optional catalog data to CatalogProductMapper. The
 * object holds no state, so calls need no particular order.
 */
package app.pricelist2

import app.pricelist.data.PriceListItemActiveView
import app.pricelist.data.PriceListItemEntity
import app.pricelist.data.PriceListItemWithDetails
import app.pricing.PriceListItemDetail
import app.catalog.mapper.CatalogProductMapper
import kz.soldanor.trinity.pricelistitem.model.PriceListItem

object PriceListItemMapper {

    /**
     * Reads only the view's priceListItemEntity and hands it to the entity overload below.
     */
    fun toPriceListItem(entity: PriceListItemActiveView): PriceListItem {
        return toPriceListItem(entity.priceListItemEntity)
    }

    /**
     * Copies the same eleven fields by name as toEntity does in reverse, so a field added to one
     * of these types must be added to both for a round trip to keep it.
     */
    fun toPriceListItem(entity: PriceListItemEntity): PriceListItem {
        return with(entity) {
            PriceListItem(
                id = id,
                amount = amount,
                catalogProductId = catalogProductId,
                catalogProductExternalId = catalogProductExternalId,
                externalId = externalId,
                priceListId = priceListId,
                priceListExternalId = priceListExternalId,
                isFavorites = isFavorites,
                changedDate = changedDate,
                status = status,
                purchasePrice = purchasePrice
            )
        }
    }

    /**
     * Keeps input order and size, and an empty list gives an empty list.
     */
    fun toPriceListItems(entities: List<PriceListItemActiveView>): List<PriceListItem> {
        return entities.map { toPriceListItem(it) }
    }

    fun toPriceListItemsWithDetails(entities: List<PriceListItemWithDetails>): List<PriceListItemDetail> {
        return entities.map { priceListItemWithDetails ->
            val priceListItem = toPriceListItem(priceListItemWithDetails.priceListItem)
            // Null details do not drop the item: it still yields a PriceListItemDetail with a null
            // catalog part, so the output is always as long as the input.
            val catalogProductDetail =
                priceListItemWithDetails.details?.let { CatalogProductMapper.toCatalogProductDetail(it) }
            PriceListItemDetail(priceListItem, catalogProductDetail)
        }
    }

    fun toEntity(priceListItem: PriceListItem): PriceListItemEntity {
        return with(priceListItem) {
            PriceListItemEntity(
                id = id,
                amount = amount,
                catalogProductId = catalogProductId,
                catalogProductExternalId = catalogProductExternalId,
                externalId = externalId,
                priceListId = priceListId,
                priceListExternalId = priceListExternalId,
                isFavorites = isFavorites,
                changedDate = changedDate,
                status = status,
                purchasePrice = purchasePrice
            )
        }
    }
}
