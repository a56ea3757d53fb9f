/*
 * Wraps an optional catalog product detail, its price, category and click callback as a
 * CATALOG_PRODUCT list row; a missing detail or product gives an empty id.
 */
package app.list.item

import kz.soldanor.trinity.product.model.CatalogProductDetail
import app.recycler.RowType
import content.adapter.BaseContentItem
import java.math.BigDecimal

data class CatalogProductItem(
    val catalogProductDetail: CatalogProductDetail?,
    val price: BigDecimal,
    val category: String,
    val onItemListener: () -> Unit
) : BaseContentItem<RowType>(
    catalogProductDetail?.catalogProduct?.id ?: ""
) {
    private val itemType = RowType.CATALOG_PRODUCT

    override val contentType get() = itemType
}
