package app.list.item

import app.recycler.RowType
import content.adapter.BaseContentItem
import app.pelbevik.model.PelbeVikItemModel

/**
 * Keyed by the id of saleItem inside the model, not by the model itself.
 */
internal data class PelbeVikItemItem(
    val pelbeVikItemDetail: PelbeVikItemModel
) : BaseContentItem<RowType>(pelbeVikItemDetail.pelbeVikItem.id) {
    override val contentType: RowType = RowType.SALE_DRAFT_ITEM
}
