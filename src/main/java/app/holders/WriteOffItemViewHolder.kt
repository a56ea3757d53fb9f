/*
 * Binds one write-off line. It shows the count with its measure, the unit price, a total derived
 * from price times count, and product identifiers. It also shows plus and minus buttons whose
 * visibility follows the item's isVisibleButtons flag. Button taps and debounced row taps go to
 * callbacks on the currently bound item.
 */
package app.holders

import android.view.View
import kz.soldanor.trinity.R
import app.list.item.WriteOffItemDetailItem
import app.recycler.RowType
import app.ui.binding2.ItemWriteOffItemBinding
import app.util.formatWithUnit
import app.util.setDebouncedClickListener
import content.adapter.BaseContentHolder

class WriteOffItemViewHolder(private val binding: ItemWriteOffItemBinding) :
    BaseContentHolder<RowType, WriteOffItemDetailItem>(binding.root) {

    init {
        // The plus and minus buttons use the plain listener, so each tap is delivered, while the
        // row click is debounced.
        binding.plusImageButton.setOnClickListener { currentItem?.onPlusListener?.invoke() }
        binding.minusImageButton.setOnClickListener { currentItem?.onMinusListener?.invoke() }
        itemView.setDebouncedClickListener { currentItem?.onItemListener?.invoke() }

    }

    override fun bindItem(item: WriteOffItemDetailItem) {
        with(item.writeOffItemDetail)
        {
            with(itemView.resources)
            {
                val writeOffItem = writeOffItem
                val measure = catalogProductDetail.measure
                // measure may be null, in which case an empty display name is passed to
                // count_format.
                binding.measureTextView.text =
                    getString(R.string.count_format, writeOffItem.count,  measure?.displayName ?: "")

                binding.priceTextView.text = item.writeOffItemDetail.writeOffItem.price.formatWithUnit()
                // The total is computed here rather than read from stored data: a price of 2.50
                // and a count of 3 give 7.50, which is then placed into amount_format.
                binding.totalTextView.text =
                    getString(R.string.amount_format, (writeOffItem.price * writeOffItem.count).formatWithUnit())


                val catalogProduct = catalogProductDetail.catalogProduct
                binding.nameTextView.text = catalogProduct.displayName
                binding.barcodeTextView.text = catalogProductDetail.barcodes.firstOrNull()?.code ?: ""
                binding.shortCodeTextView.text = catalogProduct.shortCode

                // Both buttons depend on the same flag, so they are always shown or hidden
                // together.
                binding.plusImageButton.visibility =
                    if (item.isVisibleButtons) View.VISIBLE else View.GONE
                binding.minusImageButton.visibility =
                    if (!item.isVisibleButtons) View.GONE else View.VISIBLE

                // Even positions are white and odd positions dark, so neighbouring rows alternate.
                itemView.setBackgroundResource(if (adapterPosition % 2 == 0) R.color.colorWhite else R.color.colorItemListDark)
            }
        }
    }
}
