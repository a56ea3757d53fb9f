/*
 * Shows one barcode row in a striped list and sends delete-button clicks to the item bound at
 * click time.
 */
package app.holders

import content.adapter.BaseContentHolder
import app.ui.binding2.BarcodeCatalogProductItemBinding
import app.list.item.BarcodeCatalogProductItem
import kz.soldanor.trinity.R
import app.recycler.RowType
import app.util.click

internal class DeleteHolder(
    private val binding: BarcodeCatalogProductItemBinding
): BaseContentHolder<RowType, BarcodeCatalogProductItem>(binding.root) {

    init {
        binding.deleteButton.click { currentItem?.onDeleteListener?.invoke() }
    }

    override fun bindItem(item: BarcodeCatalogProductItem) {
        with(binding) {
            barcodeTextView.text = item.barcode
            // Shading follows position parity: position 0 is white, 1 dark, 2 white.
            itemView.setBackgroundResource(
                if (adapterPosition % 2 == 0) R.color.colorWhite else R.color.colorItemListDark
            )
        }
    }
}
