/*
 * Shows a posting summary row with operation number, creation date-time and total sum; a click
 * forwards to the bound item's itemListener.
 */
package app.holders

import app.list.item.PostingItem
import app.recycler.RowType
import app.ui.binding2.PostingItemBinding
import app.util.Formatters
import app.util.formatWithUnit
import app.util.setOnClick
import content.adapter.BaseContentHolder

internal class SummaryViewHolder(
    private val binding: PostingItemBinding
) : BaseContentHolder<RowType, PostingItem>(binding.root) {

    init {
        itemView.clipToOutline = true
        itemView.setOnClick {
            currentItem?.itemListener?.invoke()
        }
    }

    override fun bindItem(item: PostingItem) {
        item.posting.also { posting ->
            binding.run {
                numberTextView.text = posting.operationNumber
                // A null createDate sets the text to null, so the view shows nothing instead of a
                // formatted date.
                dateTextView.text = posting.createDate?.let { Formatters.formatDateTime(it) }
                totalTextView.text = posting.totalSum.formatWithUnit()
            }
        }
    }
}
