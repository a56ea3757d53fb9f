/*
 * Bundles one catalog product with its group cross-reference row and its price list item, so Room
 * can load them as a unit.
 */
package catalog.product

import androidx.room.Relation
import app.pricelist.data.PriceListItemEntity
import catalog2.CatalogProductEntity

/**
 * All three relations match on the parent's catalogProductId value: the cross-reference by its own
 * catalogProductId, and the product and price item by their entityId.
 */
data class CatalogProductWithPrice(
    @Relation(
        parentColumn = "catalogProductId",
        entityColumn = "catalogProductId")
    private val reference: GroupProductCrossRefEntity,

    @Relation(
        parentColumn = "catalogProductId",
        entityColumn = "entityId")
    val productEntity: CatalogProductEntity,

    @Relation(
        parentColumn = "catalogProductId",
        entityColumn = "entityId")
    val priceListItemEntity: PriceListItemEntity
)
