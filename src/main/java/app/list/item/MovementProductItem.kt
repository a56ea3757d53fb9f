/*
 * Wraps a movement product as a row with plus and minus callbacks and a read-only flag.
 */
package app.list.item

import app.recycler.RowType
import content.adapter.BaseContentItem
import inventory.movement.MovementProduct

/**
 * The id comes straight from the movement product itself. isReadOnly is carried alongside the plus
 * and minus listeners.
 */
data class MovementProductItem(
        val movementProduct: MovementProduct,
        val isReadOnly: Boolean,
        val onPlusClickListener: () -> Unit,
        val onMinusClickListener: () -> Unit
) : BaseContentItem<RowType> (
        id = movementProduct.id
) {
    override val contentType = RowType.MOVEMENT_PRODUCT
}
