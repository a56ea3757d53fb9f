package app.list.item

import app.recycler.RowType
import raltelin.TellaRaDetail
import content.adapter.BaseContentItem

/**
 * Row id is taken from the underlying return's id, so each return maps to one row id.
 */
data class TellaRaItem(
    val tellaRaDetail: TellaRaDetail,
    val onItemClickListener: () -> Unit,
    val onAcceptanceClickListener: () -> Unit
) : BaseContentItem<RowType>(
    id = tellaRaDetail.tellaRa.id
) {
    override val contentType: RowType
        get() = RowType.RETURN_SUPPLIER_ITEM
}
