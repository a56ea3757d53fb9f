/*
 * Wraps an inventory detail as a row whose id is the inventory's id.
 */
package app.list.item

import app.recycler.RowType
import content.adapter.BaseContentItem
import inventory.pdf.InventoryDetail

/**
 * Holds callbacks for opening the item and for the write-off and posting actions; equality
 * includes these listener properties.
 */
data class InventoryItem(
        val inventoryDetail: InventoryDetail,
        val onItemListener: () -> Unit,
        val onWriteOffClickListener: () -> Unit,
        val onPostingClickListener: () -> Unit
) : BaseContentItem<RowType>(
        id = inventoryDetail.inventory.id
) {
    override val contentType = RowType.INVENTORY
}
