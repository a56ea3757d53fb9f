package app.holders

import content.adapter.BaseContentHolder
import app.ui.binding2.MiniTicketBinding
import app.list.item.MiniTicketItem
import kz.soldanor.trinity.R
import app.recycler.RowType
import app.module.PaymentStatusResolver
import app.util.Formatters
import app.util.click
import app.util.toAmountString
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
            endGuideline.text = Formatters.formatDate(item.ticketDetail.ticket.dateTime)
            documentNumberTextView.text = itemView.context.getString(
                R.string.number_format,
                item.ticketDetail.ticket.number
            )

            // The BigDecimal is built from the toString() digits of total, so 12.5 prints as 12.5
            // and not as a binary expansion.
            amountTextView.text = BigDecimal(item.ticketDetail.ticket.total.toString()).toAmountString()
            // The title and background both come from one resolved status, so they always match.
            val status = PaymentStatusResolver.resolve(item.ticketDetail)
            statusTextView.setText(status.titleResId)
            statusTextView.setBackgroundResource(status.colorResId)

            itemView.setBackgroundResource(
                if (k() % 2 == 0) R.color.colorWhite else R.color.colorItemListDark
            )
        }
    }
}
