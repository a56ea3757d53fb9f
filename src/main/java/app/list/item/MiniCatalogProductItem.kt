/*
 * Wraps a catalog product detail as a compact row showing a price, a count and a favorites flag.
 */
package app.list.item

import kz.soldanor.trinity.product.model.CatalogProductDetail
import app.recycler.RowType
import content.adapter.BaseContentItem
import java.math.BigDecimal

/**
 * Price and count are passed in separately from the detail, and the row id is the catalog
 * product's id, so two rows for one product share an id.
 */
data class MiniCatalogProductItem (
    val catalogProductDetail: CatalogProductDetail,
    val price: BigDecimal,
    val count: BigDecimal,
    val isFavorites: Boolean,
    val onItemClickListener: () -> Unit) : BaseContentItem<RowType>(
        id = catalogProductDetail.catalogProduct.id
) {
    override val contentType = RowType.MINI_CATALOG_PRODUCT
}
