/*
 * Shows one debt entry with no click handling: its creation date and time, its document number
 * inside a format string, and its amount with unit. The background is white or dark depending on
 * whether the adapter position is even.
 */
package app.holders

import content.adapter.BaseContentHolder
import app.ui.binding2.ItemDebtBinding
import app.list.item.DebtItem
import kz.soldanor.trinity.R
import app.recycler.RowType
import app.util.Formatters
import app.util.formatWithUnit

class PaymentItemViewHolder(
    private val binding: ItemDebtBinding
) : BaseContentHolder<RowType, DebtItem>(binding.root) {

    override fun bindItem(item: DebtItem) {
        binding.createDateTextView.text = Formatters.formatDateTime(item.debt.createDate)
        // The number fills the argument of number_format, so any prefix or layout around it comes
        // from that string resource.
        binding.documentNumberTextView.text = itemView.context.getString(
            R.string.number_format,
            item.debt.documentNumber)
        binding.amountTextView.text = item.debt.amount.formatWithUnit()
        itemView.setBackgroundResource(
            when (adapterPosition % 2 == 0) {
                true -> R.color.colorWhite
                else -> R.color.colorItemListDark
            }
        )
    }

}
