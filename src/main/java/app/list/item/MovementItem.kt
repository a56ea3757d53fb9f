/*
 * Wraps a movement detail as a row with a click callback.
 */
package app.list.item

import app.movement.model.MovementDetail
import app.recycler.RowType
import content.adapter.BaseContentItem

/**
 * The row id is taken from the nested movement, and equality as a data class includes the
 * listener.
 */
data class MovementItem (
    val movementDetail: MovementDetail,
    val onItemClickListener: () -> Unit
) : BaseContentItem<RowType> (
        id = movementDetail.movement.id
) {
    override val contentType = RowType.MOVEMENT
}
