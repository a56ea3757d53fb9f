/*
 * Row for one line of a sale draft, keyed by that line's id; it carries no callback.
 */
package app.list.item

import app.recycler.RowType
import content.adapter.BaseContentItem
import app.saledraft.model.SaleDraftItemModel

internal data class SaleDraftItemItem(
    val saleDraftItemDetail: SaleDraftItemModel
) : BaseContentItem<RowType>(saleDraftItemDetail.saleDraftItem.id) {
    override val contentType: RowType = RowType.SALE_DRAFT_ITEM
}
