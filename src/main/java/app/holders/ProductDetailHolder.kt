/*
 * Shows a movement product row with name, first barcode, short code and count. Plus and minus
 * clicks go to the currently bound item's listeners, and the buttons are hidden for read-only
 * items.
 */
package app.holders

import content.adapter.BaseContentHolder
import androidx.core.view.isVisible
import app.ui.binding2.ProductMovementItemBinding
import app.list.item.MovementProductItem
import kz.soldanor.trinity.R
import app.recycler.RowType

class ProductDetailHolder(
    private val binding: ProductMovementItemBinding
): BaseContentHolder<RowType, MovementProductItem>(binding.root) {

    init {
        binding.plusButton.setOnClickListener {
            currentItem?.onPlusClickListener?.invoke()
        }

        binding.minusButton.setOnClickListener {
            currentItem?.onMinusClickListener?.invoke()
        }
    }

    override fun bindItem(item: MovementProductItem) {
        with(binding) {
            buttonsGroup.isVisible = !item.isReadOnly
            // Any missing link in the catalog chain yields an empty string instead of null.
            nameTextView.text = item.movementProduct.catalogProductDetail
                ?.catalogProduct?.name ?: ""

            barcodeTextView.text = item.movementProduct.catalogProductDetail
                ?.barcodes?.firstOrNull()?.code ?: ""

            codeValueTextView.text = item.movementProduct.catalogProductDetail
                ?.catalogProduct?.shortCode ?: ""

            // Two decimals, then the measure name. Example: count 2.5 with measure kg gives "2.50
            // kg", using the device locale's decimal separator. With no measure the text ends in a
            // space.
            countTextView.text = String.format("%.2f %s",
                item.movementProduct.count,
                item.movementProduct.catalogProductDetail?.measure?.displayName ?: "")

            itemView.setBackgroundResource(
                if (adapterPosition % 2 == 0) R.color.colorWhite else R.color.colorItemListDark
            )
        }
    }
}
