/*
 * Row for a sale draft, keyed by the draft id, with one tap callback.
 */
package app.list.item

import app.recycler.RowType
import content.adapter.BaseContentItem
import sales.SaleDraft

internal data class SaleDraftItem(
    val draft: SaleDraft,
    val itemListener: () -> Unit
) : BaseContentItem<RowType>(draft.id) {
    override val contentType: RowType = RowType.SALE_DRAFT
}
