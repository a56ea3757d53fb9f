/*
 * Binds a compact catalog product row showing name, first barcode, short code, price, measure,
 * count and a favourites marker. ProductFilter decides whether the measure and count are shown for
 * the product. Taps on the row are debounced and forwarded to the item's callback, which is
 * attached once in init.
 */
package app.holders

import android.view.View
import kz.soldanor.trinity.R
import app.list.item.MiniCatalogProductItem
import app.recycler.RowType
import app.ui.binding2.ItemMiniCatalogProductBinding
import app.util.ProductFilter
import app.util.formatFixed as formatCount
import app.util.formatWithUnit
import app.util.setDebouncedClickListener
import content.adapter.BaseContentHolder

class ProductItemViewHolder(private val binding: ItemMiniCatalogProductBinding) :
        BaseContentHolder<RowType, MiniCatalogProductItem>(binding.root) {


    override fun bindItem(item: MiniCatalogProductItem) {
        binding.nameTextView.text = item.catalogProductDetail.catalogProduct.displayName
        // Only the first barcode is shown, and a product with none gets empty text.
        binding.barcodeTextView.text = item.catalogProductDetail.barcodes.firstOrNull()?.code
                ?: ""
        binding.shortCodeTextView.text = item.catalogProductDetail.catalogProduct.shortCode

        binding.priceTextView.text = item.price.formatWithUnit()

        // When the product is not allowed, the measure and count texts are still filled in but
        // both views are hidden.
        val isAllowed: Boolean = ProductFilter.isProductAllowed(item.catalogProductDetail.catalogProduct)

        binding.measureTextView.text = item.catalogProductDetail.measure?.displayName ?: ""
        binding.measureTextView.visibility = if (isAllowed) View.VISIBLE else View.GONE

        binding.countTextView.text = item.count.formatCount()
        binding.countTextView.visibility = if (isAllowed) View.VISIBLE else View.GONE
        binding.favoritesImageView.visibility = if (item.isFavorites) View.VISIBLE else View.GONE

        // Rows alternate between two corner drawables by adapter position: even positions use the
        // light one and odd positions the dark one.
        itemView.setBackgroundResource(if (adapterPosition % 2 == 0) R.drawable.mini_layout_item_corner else R.drawable.mini_layout_item_corner_dark)
    }

    init {
        itemView.setDebouncedClickListener { currentItem?.onItemClickListener?.invoke() }
    }
}
