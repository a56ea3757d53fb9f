/*
 * Shows one sale history ticket: display number, creation date and time, fiscal attribute, sale
 * type badge and total. Row taps go to the bound item's listener through currentItem.
 */
package app.holders

import content.adapter.BaseContentHolder
import androidx.core.view.isInvisible
import app.ui.binding2.SaleHistoryItemBinding
import app.list.item.SaleHistoryItem
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.ticket.model.TicketType
import app.recycler.RowType
import app.util.Formatters
import app.util.formatWithUnit
import app.util.setSafeClickListener
import java.math.BigDecimal

internal class TicketItemViewHolder(
    private val binding: SaleHistoryItemBinding
) : BaseContentHolder<RowType, SaleHistoryItem>(binding.root) {

    init {
        itemView.clipToOutline = true
        itemView.setSafeClickListener { currentItem?.itemListener?.invoke() }
    }

    override fun bindItem(item: SaleHistoryItem) {
        binding.numberTextView.text = itemView.context.getString(
            R.string.ticket_number_format_space,
            item.ticket.displayNumber
        )
        binding.dateTextView.text = Formatters.formatDateTime(item.ticket.createDate)
        binding.fiscalAttributeTextView.text = itemView.context.getString(
            R.string.fiscal_attribute,
            item.ticket.fiscalAttribute ?: ""
        )
        // isInvisible keeps the view's space, so non-fiscal rows keep the same height as fiscal
        // ones.
        binding.fiscalAttributeTextView.isInvisible = item.ticket.type != TicketType.FISCAL
        // This when has no else branch, so it must cover every SaleType value. A new value added
        // to SaleType will not compile here until it is handled.
        binding.saleTypeTextView.setBackgroundResource(
            when (item.ticket.saleType) {
                SaleType.SELL -> R.drawable.bg_sale_type_sale
                SaleType.RETURN_SELL -> R.drawable.bg_sale_type_return_sell
            }
        )
        binding.saleTypeTextView.setText(
            when (item.ticket.saleType) {
                SaleType.SELL -> R.string.print_sale
                SaleType.RETURN_SELL -> R.string.refund
            }
        )
        // Going through toString builds the BigDecimal from the printed digits of totalAmount
        // before it is formatted with its unit.
        binding.totalSumTextView.text = BigDecimal(item.ticket.totalAmount.toString()).formatWithUnit()
    }
}
