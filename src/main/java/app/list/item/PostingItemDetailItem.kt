/*
 * Wraps a posting item detail as a row with no callbacks.
 */
package app.list.item

import app.recycler.RowType
import content.adapter.BaseContentItem
import posting.PostingItemDetail

/**
 * The id is the catalog product's id, so two details for the same product give rows with equal
 * ids.
 */
data class PostingItemDetailItem(
    val postingItemDetail: PostingItemDetail
) : BaseContentItem<RowType>(
        id = postingItemDetail.catalogProductDetail.catalogProduct.id
) {
    override val contentType = RowType.POSTING_ITEM
}
