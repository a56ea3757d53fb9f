/*
 * Binds one inventory record, together with its optional write-off and posting documents, into a
 * list row. Taps on the row, the posting line and the write-off line go to callbacks carried on
 * the bound item. The listeners are attached once in init and read currentItem at tap time instead
 * of capturing an item. A missing date or reason shows as empty text, and a missing amount shows
 * as zero.
 */
package app.holders

import android.view.View
import kz.soldanor.trinity.R
import kz.soldanor.trinity.inventory.model.InventoryStatus
import app.list.item.InventoryItem
import app.recycler.RowType
import app.ui.binding2.InventoryItemBinding
import app.util.Formatters
import app.util.formatWithUnit
import app.util.setDebouncedClickListener
import content.adapter.BaseContentHolder
import java.math.BigDecimal

class InventoryDetailViewHolder(private val binding: InventoryItemBinding) :
    BaseContentHolder<RowType, InventoryItem>(binding.root) {

    init {
        itemView.clipToOutline = true
        // Each listener uses the safe-call operator, so a tap with no bound item or no callback
        // does nothing.
        itemView.setDebouncedClickListener { currentItem?.onItemListener?.invoke() }
        binding.postingCountText.setDebouncedClickListener { currentItem?.onPostingClickListener?.invoke() }
        binding.writeOffCountText.setDebouncedClickListener { currentItem?.onWriteOffClickListener?.invoke() }
    }

    override fun bindItem(item: InventoryItem) {
        val inventoryDetail = item.inventoryDetail
        val inventoryItem = inventoryDetail.inventory

        val resources = itemView.resources
        // Only the date and reason become blank when missing; the three totals below fall back to
        // BigDecimal.ZERO, so they show a formatted zero instead of nothing.
        binding.dateText.text =
            inventoryItem.createDate?.let { Formatters.formatDateTime(it) } ?: ""
        binding.externalNumberGuidText.text = inventoryItem.externalNumberGUID
        binding.reasonText.text = inventoryItem.reason ?: ""
        binding.totalFactText.text =
            (inventoryItem.totalFact ?: BigDecimal.ZERO).formatWithUnit()
        binding.totalAccountingText.text =
            (inventoryItem.totalAccounting ?: BigDecimal.ZERO).formatWithUnit()

        binding.deviationText.text =
            (inventoryItem.deviation ?: BigDecimal.ZERO).formatWithUnit()

        val writeOff = inventoryDetail.writeOff
        // With no write-off the line is hidden, but its text is still set, using an empty number
        // and a zero sum.
        binding.writeOffCountText.visibility = if (writeOff != null) View.VISIBLE else View.GONE
        binding.writeOffCountText.text = resources.getString(
            R.string.writeoff_sum, writeOff?.operationNumber ?: "",
            (writeOff?.totalSum ?: BigDecimal.ZERO).formatWithUnit()
        )

        val posting = inventoryDetail.posting
        binding.postingCountText.visibility = if (posting != null) View.VISIBLE else View.GONE
        binding.postingCountText.text = resources.getString(
            R.string.posting_sum, posting?.operationNumber ?: "",
            (posting?.totalSum ?: BigDecimal.ZERO).formatWithUnit()
        )

        // Any status other than ALIGNED shows the red not-aligned badge.
        val isAligned = inventoryItem.status == InventoryStatus.ALIGNED
        binding.statusText.setBackgroundResource(if (isAligned) R.color.colorGreen else R.color.colorRed)
        binding.statusText.setText(if (isAligned) R.string.invent_accounting_aligned else R.string.invent_accounting_not_aligned)
    }
}
