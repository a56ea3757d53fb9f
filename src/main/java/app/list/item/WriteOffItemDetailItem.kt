/*
 * Shows one product line of a write-off as a WRITE_OFF_ITEM_DETAIL row keyed by its catalog
 * product id.
 */
package app.list.item

import kz.soldanor.trinity.writeoffproduct.model.WriteOffItemDetail
import app.recycler.RowType
import content.adapter.BaseContentItem

/**
 * The plus, minus and item callbacks default to empty lambdas, so a row built without them ignores
 * those events.
 */
data class WriteOffItemDetailItem(
    val writeOffItemDetail: WriteOffItemDetail,
    val isVisibleButtons: Boolean,
    val onPlusListener: () -> Unit = {},
    val onMinusListener: () -> Unit = {},
    val onItemListener: () -> Unit = {}
) : BaseContentItem<RowType>(
    id = writeOffItemDetail.catalogProductDetail.catalogProduct.id
) {
    private val itemType = RowType.WRITE_OFF_ITEM_DETAIL
    override val contentType get() = itemType
}
