/*
 * Renders one catalog product row: name, first barcode, short code, price, measure and category,
 * on a background that alternates with the row's position. A click invokes the listener of
 * whichever item is bound at that moment.
 */
package app.holders

import app.list.item.CatalogProductItem
import app.recycler.RowType
import app.ui.binding2.CatalogProductItemBinding
import app.util.formatWithUnit
import app.util.setOnClick
import content.adapter.BaseContentHolder
import kz.soldanor.trinity.R

internal class CatalogProductViewHolder(
    private val binding: CatalogProductItemBinding
) : BaseContentHolder<RowType, CatalogProductItem>(binding.root) {

    init {
        itemView.setOnClick {
            currentItem?.onItemListener?.invoke()
        }
    }

    override fun bindItem(item: CatalogProductItem) {
        // The detail can be null, and so can its product, barcodes and measure; each such text
        // falls back to an empty string, so a missing detail still fills price and category but
        // blanks the rest.
        item.catalogProductDetail.also { detail ->
            binding.run {
                nameText.text = detail?.catalogProduct?.name.orEmpty()
                barcodeText.text =
                    detail?.barcodes?.firstOrNull()?.code.orEmpty()
                shortCodeText.text = detail?.catalogProduct?.shortCode.orEmpty()

                priceText.text = item.price.formatWithUnit()
                measureText.text = detail?.measure?.displayName.orEmpty()
                categoryText.text = item.category

                // Alternate row colours
                itemView.setBackgroundResource(
                    if (adapterPosition % 2 == 0) R.color.colorWhite else R.color.colorItemListDark
                )
            }
        }
    }
}
