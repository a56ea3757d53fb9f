/*
 * Wraps an acceptance product position as an ACCEPTANCE_PRODUCT row with its display flags and
 * four listeners. The row id is the catalog product id, so two positions for the same catalog
 * product share one id.
 */
package app.list.item

import acceptance.model.AcceptanceProductPosition
import app.recycler.RowType
import content.adapter.BaseContentItem

internal data class AcceptanceProductItem(
    val acceptanceProduct: AcceptanceProductPosition,
    val isReadOnly: Boolean,
    val isDisplayExciseInAcceptance: Boolean,
    val onItemListener: () -> Unit,
    val onPlusListener: () -> Unit,
    val onMinusListener: () -> Unit,
    val onCheckExciseListener: () -> Unit,
) : BaseContentItem<RowType>(acceptanceProduct.catalogProductDetail.catalogProduct.id) {
    override val contentType: RowType = RowType.ACCEPTANCE_PRODUCT
}
