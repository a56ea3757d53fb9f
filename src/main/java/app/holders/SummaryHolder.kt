/*
 * Shows a ticket summary row with creation date, display number, total and payment status. Row
 * clicks go to the item bound at click time, and rows alternate white and dark.
 */
package app.holders

import content.adapter.BaseContentHolder
import app.ui.binding2.MiniTicketBinding
import app.list.item.MiniTicketItem
import kz.soldanor.trinity.R
import app.recycler.RowType
import app.module.PaymentStatusResolver
import app.util.Formatters
import app.util.click
import app.util.formatWithUnit as toAmountString
import java.math.BigDecimal

class SummaryHolder(
    private val binding: MiniTicketBinding
) : BaseContentHolder<RowType, MiniTicketItem>(binding.root) {

    init {
        itemView.click {
            currentItem?.onItemListener?.invoke()
        }
    }

    override fun bindItem(item: MiniTicketItem) {
        with(binding) {
            createDateTextView.text = Formatters.formatDate(item.ticketDetail.ticket.createDate)
            documentNumberTextView.text = itemView.context.getString(
                R.string.number_format,
                item.ticketDetail.ticket.displayNumber
            )

            // The total is turned into a BigDecimal through its text form before formatting.
            amountTextView.text = BigDecimal(item.ticketDetail.ticket.totalAmount.toString()).toAmountString()
            // The status is computed from the whole ticket detail. Its title sets the label text,
            // and its color resource becomes the label background.
            val status = PaymentStatusResolver.paymentStatus(item.ticketDetail)
            statusTextView.setText(status.titleResId)
            statusTextView.setBackgroundResource(status.colorResId)

            itemView.setBackgroundResource(
                if (adapterPosition % 2 == 0) R.color.colorWhite else R.color.colorItemListDark
            )
        }
    }
}
