/*
 * Shows one ticket line in a list row, with no click handling. Any missing product detail makes
 * the name, barcode, short code and unit text fall back to empty strings.
 */
package app.holders

import kz.soldanor.trinity.R
import app.recycler.RowType
import app.ui.binding2.TicketItemBinding
import app.util.formatWithUnit
import app.list.item.TicketItemItem
import content.adapter.BaseContentHolder
import java.math.BigDecimal

class TicketLineViewHolder(private val binding: TicketItemBinding) :
    BaseContentHolder<RowType, TicketItemItem>(binding.root) {

    override fun bindItem(item: TicketItemItem) {
        val itemDetail = item.ticketItemDetail
        binding.nameText.text =
            itemDetail.detail?.catalogProduct?.displayName ?: ""
        binding.barcodeText.text =
            itemDetail.detail?.barcodes?.firstOrNull()?.code ?: ""
        binding.shortCodeText.text =
            itemDetail.detail?.catalogProduct?.shortCode ?: ""
        // The price is converted to a BigDecimal through its string form, so the shown digits
        // follow its toString. For example, a value that prints as 0.1 stays exactly 0.1. The
        // amount below is converted the same way.
        binding.priceText.text = BigDecimal(itemDetail.item.price.toString()).formatWithUnit()
        binding.countText.text =
            itemView.resources.getString(
                R.string.count_format, itemDetail.item.count,
                itemDetail.detail?.measure?.displayName.orEmpty()
            )
        binding.sumText.text =
            itemView.resources.getString(
                R.string.amount_format,
                BigDecimal(itemDetail.item.amount.toString()).formatWithUnit()
            )
        // Even adapter positions get a white background and odd ones the darker list colour.
        itemView.setBackgroundResource(if (adapterPosition % 2 == 0) R.color.colorWhite else R.color.colorItemListDark)
    }

}
