/*
 * Displays one posted line item: its quantity with measure, unit price, line amount, and the
 * product's name, first barcode and short code, on backgrounds that alternate by position. It only
 * displays data; this holder sets no click handling.
 */
package app.holders

import app.list.item.PostingItemDetailItem
import app.recycler.RowType
import app.ui.binding2.ItemPostingItemBinding
import app.util.formatWithUnit
import content.adapter.BaseContentHolder
import kz.soldanor.trinity.R

internal class ProductViewHolder(
    private val binding: ItemPostingItemBinding
) : BaseContentHolder<RowType, PostingItemDetailItem>(binding.root) {

    override fun bindItem(item: PostingItemDetailItem) {
        item.postingItemDetail.also { detail ->
            detail.catalogProductDetail.also { productDetail ->
                val measure = productDetail.measure
                binding.run {
                    // Fills the count_format resource with the count and the measure name; with a
                    // null measure the unit argument is an empty string, so a count of 3 is passed
                    // as 3 and "".
                    measureTextView.text =
                        itemView.resources.getString(
                            R.string.count_format,
                            detail.count,
                            measure?.displayName.orEmpty()
                        )

                    priceTextView.text = detail.price.formatWithUnit()
                    // The amount is first formatted with its unit, and that text is then placed
                    // into amount_format.
                    totalTextView.text =
                        itemView.resources
                            .getString(R.string.amount_format, detail.amount.formatWithUnit())

                    nameTextView.text = productDetail.catalogProduct.displayName
                    // With no barcodes the list's first element is null, so the barcode view shows
                    // empty text.
                    barcodeTextView.text = productDetail.barcodes.firstOrNull()?.code.orEmpty()
                    shortCodeTextView.text = productDetail.catalogProduct.shortCode

                    // Alternate row colours
                    itemView.setBackgroundResource(
                        if (adapterPosition % 2 == 0) R.color.colorWhite else R.color.colorItemListDark
                    )
                }
            }
        }
    }
}
