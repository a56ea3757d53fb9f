/*
 * Binds a write-off document row showing its creation date, its operation number with the purpose
 * name, and its total sum. Debounced row taps go to the item's itemListener.
 */
package app.holders

import kz.soldanor.trinity.R
import app.list.item.WriteOffItem
import app.recycler.RowType
import app.ui.binding2.ItemWriteoffBinding
import app.util.Formatters
import app.util.formatWithUnit
import app.util.setDebouncedClickListener
import content.adapter.BaseContentHolder

class WriteOffViewHolder(private val binding: ItemWriteoffBinding) :
        BaseContentHolder<RowType, WriteOffItem>(binding.root) {

    init {
        itemView.clipToOutline = true
        itemView.setDebouncedClickListener { currentItem?.itemListener?.invoke() }
    }

    override fun bindItem(item: WriteOffItem) {

        val writeOff = item.writeOff
        with(itemView.resources)
        {
            binding.dateTextView.text =
                    writeOff.createDate?.let { Formatters.formatDateTime(it) } ?: ""
            val purpose = writeOff.purpose
            // A write-off without a purpose passes an empty name into writeoff_number_value.
            binding.numberValueTextView.text = this.getString(
                    R.string.writeoff_number_value, writeOff.operationNumber, purpose?.displayName ?: "")
            // A null totalSum gives null text, which a TextView shows as empty.
            binding.totalTextView.text = writeOff.totalSum?.formatWithUnit()
        }
    }
}
