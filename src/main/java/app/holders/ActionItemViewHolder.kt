/*
 * Shows one sale draft row with its creation date and time, a sale-type label whose background and
 * text both come from the draft's sale type, and the total sum with its unit. Tapping the row
 * calls the listener of whichever item is bound.
 */
package app.holders

import content.adapter.BaseContentHolder
import app.ui.binding2.SaleDraftItemBinding
import app.list.item.SaleDraftItem
import app.recycler.RowType
import app.util.Formatters
import app.util.formatWithUnit
import app.util.setSafeClickListener

internal class ActionItemViewHolder(
    private val binding: SaleDraftItemBinding
) : BaseContentHolder<RowType, SaleDraftItem>(binding.root) {

    init {
        itemView.clipToOutline = true
        // The listener is set once and reads currentItem at tap time, so a recycled holder
        // forwards taps to the item it shows now; with no item or no listener, nothing happens.
        itemView.setSafeClickListener { currentItem?.itemListener?.invoke() }
    }

    override fun bindItem(item: SaleDraftItem) {
        binding.dateTextView.setText(Formatters.formatDateTime(item.draft.createDate))
        binding.saleTypeTextView.setBackgroundResource(item.draft.saleType.backgroundResId)
        binding.saleTypeTextView.setText(item.draft.saleType.resId)
        binding.totalSumTextView.setText(item.draft.totalSum.formatWithUnit())
    }

}
