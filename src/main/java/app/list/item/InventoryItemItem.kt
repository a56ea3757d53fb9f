/*
 * Wraps an inventory item detail as a row, optionally with plus and minus buttons.
 */
package app.list.item

import kz.soldanor.trinity.inventoryitem.model.InventoryItemDetail
import app.recycler.RowType
import content.adapter.BaseContentItem

/**
 * Every listener defaults to a no-op, so callers may omit them when isVisibleButtons is false. The
 * id is the catalog product's id.
 */
data class InventoryItemItem(
    val inventoryItemDetail: InventoryItemDetail,
    val isVisibleButtons: Boolean,
    val onPlusListener: () -> Unit = {},
    val onMinusListener: () -> Unit = {},
    val onItemListener: () -> Unit = {}
) : BaseContentItem<RowType>(
    id = inventoryItemDetail.catalogProductDetail.catalogProduct.id
) {
    override val contentType = RowType.INVENTORY_ITEM
}
