/*
 * Binds a price list product row with its name, first barcode, short code, formatted price and a
 * favorites checkbox whose changes go to the item's callback. Row and print-button clicks are
 * wired once in init and run the current item's callbacks.
 */
package app.holders

import app.list.item.PriceListItemItem
import app.recycler.RowType
import app.ui.binding2.PriceListItemBinding
import app.util.formatWithUnit
import app.util.onClick
import content.adapter.BaseContentHolder
import kz.soldanor.trinity.R

class ProductItemHolder(private val binding: PriceListItemBinding) :
    BaseContentHolder<RowType, PriceListItemItem>(binding.root) {

    init {

        itemView.onClick { currentItem?.onItemClicked?.invoke() }

        binding.printImageButton.onClick { currentItem?.onPrintClicked?.invoke() }
    }

    override fun bindItem(item: PriceListItemItem) {
        val productDetail = item.priceListItemDetail.catalogProductDetail

        // The product detail may be null, and a missing name, barcode or short code shows as empty
        // text.
        binding.nameTextView.text = productDetail?.catalogProduct?.displayName ?: ""

        val barcode = productDetail?.barcodes?.firstOrNull()

        binding.barcodeTextView.text = barcode?.code ?: ""
        binding.shortCodeTextView.text = productDetail?.catalogProduct?.shortCode ?: ""
        binding.priceTextView.text = item.priceListItemDetail.priceListItem.amount.formatWithUnit()

        // Detach the listener so restoring the checked state does not fire it
        binding.favoritesCheckBox.setOnCheckedChangeListener(null)
        binding.favoritesCheckBox.isChecked = item.priceListItemDetail.priceListItem.isFavorites
        binding.favoritesCheckBox.setOnCheckedChangeListener { _, isChecked ->
            item.onFavoriteListener.invoke(isChecked)
        }

        // Rows alternate background by adapter position: even positions are white and odd ones use
        // the darker list color, so position 3 is dark.
        itemView.setBackgroundResource(if (adapterPosition % 2 == 0) R.color.colorWhite else R.color.colorItemListDark)
    }
}
