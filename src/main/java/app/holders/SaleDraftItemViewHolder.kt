/*
 * Shows one product line of a sale draft: name, first barcode, short code, unit price, count with
 * measure name, and the line total. The catalogue product detail may be null, so every field taken
 * from it falls back to an empty string.
 */
package app.holders

import content.adapter.BaseContentHolder
import app.ui.binding2.ItemSaleDraftItemBinding
import app.list.item.SaleDraftItemItem
import kz.soldanor.trinity.R
import app.recycler.RowType
import app.util.formatWithUnit

internal class SaleDraftItemViewHolder(
    private val binding: ItemSaleDraftItemBinding
) : BaseContentHolder<RowType, SaleDraftItemItem>(binding.root) {

    override fun bindItem(item: SaleDraftItemItem) {
        val catalogProductDetail = item.saleDraftItemDetail.catalogProduct
        // A null detail, null product or null name each leaves the text empty instead of showing
        // "null".
        binding.nameTextView.text = catalogProductDetail?.catalogProduct?.displayName ?: ""
        // Only the first barcode is shown; an empty or missing barcode list gives an empty text.
        binding.barcodeTextView.text = catalogProductDetail?.barcodes?.firstOrNull()?.code ?: ""
        binding.shortCodeTextView.text = catalogProductDetail?.catalogProduct?.shortCode ?: ""
        binding.priceTextView.text = item.saleDraftItemDetail.saleDraftItem.price.formatWithUnit()
        binding.countTextView.text = itemView.resources.getString(
            R.string.count_format,
            item.saleDraftItemDetail.saleDraftItem.count,
            catalogProductDetail?.measure?.displayName ?: "")
        // The line total is computed here as price times count, not read from the item. For
        // example, a price of 150 and a count of 2 shows 300 with its unit inside amount_format.
        binding.sumTextView.text = itemView.resources.getString(
            R.string.amount_format,
            (item.saleDraftItemDetail.saleDraftItem.price * item.saleDraftItemDetail.saleDraftItem.count).formatWithUnit())
        itemView.setBackgroundResource(
            when (adapterPosition % 2 == 0) {
                true -> R.color.colorWhite
                else -> R.color.colorItemListDark
            }
        )
    }

}
