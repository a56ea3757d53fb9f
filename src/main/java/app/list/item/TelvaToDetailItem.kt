package app.list.item

import app.recycler.RowType
import content.adapter.BaseContentItem
import posting.TelvaToDetail

/**
 * Keyed by catalog product id, so rows for one product share an id.
 */
data class TelvaToDetailItem(
    val telvaToDetail: TelvaToDetail
) : BaseContentItem<RowType>(
        id = telvaToDetail.catalogProductDetail.catalogProduct.id
) {
    override val contentType = RowType.POSTING_ITEM
}
