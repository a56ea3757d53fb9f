/*
 * Binds one product line of a supplier return, showing its name, first barcode, short code, count
 * with measure, purchase price, total cost and the amount still available to return. Plus, minus
 * and row clicks are wired once in init to the current item's callbacks, and the buttons are
 * hidden for read-only items.
 */
package app.holders

import androidx.core.view.isVisible
import app.list.item.ReturnSupplierProductItem
import app.recycler.RowType
import app.ui.binding2.ReturnSupplierProductBinding
import app.util.formatFixed
import app.util.formatWithUnit
import app.util.onClick
import content.adapter.BaseContentHolder
import kz.soldanor.trinity.R

class ReturnSupplierProductViewHolder(private val binding: ReturnSupplierProductBinding) :
    BaseContentHolder<RowType, ReturnSupplierProductItem>(binding.root) {

    init {

        itemView.onClick { currentItem?.onItemClickListener?.invoke() }

        // Each button does nothing if no item is bound or its callback is null.
        binding.plusButton.setOnClickListener { currentItem?.onPlusClickListener?.invoke() }

        binding.minusButton.setOnClickListener { currentItem?.onMinusClickListener?.invoke() }

    }

    override fun bindItem(item: ReturnSupplierProductItem) {
        item.returnSupplierProduct.let { detail ->
            val productDetail = detail.catalogProductDetail

            binding.nameTextView.text = productDetail.catalogProduct.displayName

            val barcode = productDetail.barcodes.firstOrNull()

            binding.barcodeValueTextView.text = barcode?.code ?: ""

            binding.codeValueTextView.text = productDetail.catalogProduct.shortCode

            val measureName = productDetail.measure?.displayName

            // The count is formatted together with the measure name, which is empty when the
            // product has no measure.
            binding.countTextView.text = itemView.resources.getString(
                R.string.count_format,
                detail.returnSupplierProduct.count,
                measureName ?: ""
            )

            binding.purchasePriceTextView.text = detail.returnSupplierProduct.purchasePrice.formatWithUnit()

            binding.amountTextView.text = itemView.resources.getString(
                R.string.amount_format,
                detail.returnSupplierProduct.totalCost.formatWithUnit()
            )

            // The available amount and the measure name are joined with a space, so with no
            // measure the text ends in that space.
            binding.availableForReturnValueTextView.text = detail.returnSupplierProduct.availableToReturn.formatFixed() + " " + (measureName ?: "")

            binding.buttonsGroup.isVisible = !item.isReadOnly

            // Even adapter positions get white and odd ones the darker color, striping the list.
            itemView.setBackgroundResource(if (adapterPosition % 2 == 0) R.color.colorWhite else R.color.colorItemListDark)
        }

    }
}
