/*
 * Wraps a posting as a row with one click callback.
 */
package app.list.item

import app.recycler.RowType
import content.adapter.BaseContentItem
import posting2.Posting

/**
 * The row id is the posting's id, and the data class equality includes itemListener.
 */
data class PostingItem (
    val posting: Posting,
    val itemListener: () -> Unit
) : BaseContentItem<RowType> (
        id = posting.id
) {
    override val contentType = RowType.POSTING
}
