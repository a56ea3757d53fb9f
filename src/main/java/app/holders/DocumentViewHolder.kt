/*
 * Binds one stock movement document row: creation time, number, document date, responsible person,
 * the source warehouse, destination outlet and destination warehouse names, and a padded position
 * label. Clicks forward to the bound item's callback.
 */
package app.holders

import app.list.item.MovementItem
import app.recycler.RowType
import app.ui.binding2.ItemMovementBinding
import app.util.Formatters
import app.util.setOnClick
import content.adapter.BaseContentHolder

internal class DocumentViewHolder(
    private val binding: ItemMovementBinding
) : BaseContentHolder<RowType, MovementItem>(binding.root) {

    init {
        // Clips drawing to the view's outline, so the row's content keeps to the shape of its
        // background.
        itemView.clipToOutline = true
        itemView.setOnClick {
            currentItem?.onItemClickListener?.invoke()
        }
    }

    override fun bindItem(item: MovementItem) {
        item.movementDetail.also { detail ->
            val movement = detail.movement
            binding.run {
                // Row number, 1-based and zero-padded to three digits
                logoTextView.text = "%03d".format(adapterPosition + 1)
                dateCreateTextView.text = Formatters.formatDateTime(movement.dateTime)
                numberTextView.text = movement.number
                dateTextView.text = Formatters.formatDate(movement.documentDate)
                // Each of the three location references may be null and then shows as empty text,
                // while the number and responsible fields are assigned directly with no fallback.
                warehouseFromTextView.text = detail.warehouseIdFrom?.name.orEmpty()
                outletToTextView.text = detail.outletIdTo?.name.orEmpty()
                responsibleTextView.text = movement.responsible
                warehouseToTextView.text = detail.warehouseIdTo?.name.orEmpty()
            }
        }
    }
}
