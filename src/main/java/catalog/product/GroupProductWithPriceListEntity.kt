/*
 * Loads a product group together with its products and their prices by walking the
 * group-to-product link table.
 */
package catalog.product

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import catalog2.CatalogProductEntity

/**
 * Room goes from the group's entityId to the groupProductId rows of the link table, then from
 * their catalogProductId to the products; each product becomes a CatalogProductWithPrice with its
 * own relations loaded.
 */
data class GroupProductWithPriceListEntity(
    @Embedded
    private val groupProduct: GroupProductEntity,

    @Relation(
        parentColumn = "entityId",
        entity = CatalogProductEntity::class,
        entityColumn = "catalogProductId",
        associateBy = Junction(
            value = GroupProductCrossRefEntity::class,
            parentColumn = "groupProductId",
            entityColumn = "catalogProductId")
    )
    val products: List<CatalogProductWithPrice>
)
