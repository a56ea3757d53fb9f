package app.list.item

import app.recycler.RowType
import content.adapter.BaseContentItem
import sales.PelbeVik

/**
 * Keyed by draft.id; data-class equality also compares itemListener.
 */
internal data class PelbeVikItem(
    val draft: PelbeVik,
    val itemListener: () -> Unit
) : BaseContentItem<RowType>(draft.id) {
    override val contentType: RowType = RowType.SALE_DRAFT
}
