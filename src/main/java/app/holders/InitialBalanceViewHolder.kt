/*
 * Shows one initial-balance entry in a list row, with item clicks and plus and minus buttons. The
 * constructor wires all three click handlers once, and bindItem fills every text from the product
 * detail and balance values of the bound item.
 */
package app.holders

import kz.soldanor.trinity.R
import app.list.item.InitialBalanceItemItem
import app.recycler.RowType
import app.ui.binding2.InitialBalanceItemBinding
import app.util.formatWithUnit
import app.util.onClick
import content.adapter.BaseContentHolder

class InitialBalanceViewHolder(
    private val binding: InitialBalanceItemBinding
) : BaseContentHolder<RowType, InitialBalanceItemItem>(binding.root) {

    /**
     * These listeners are set only once per holder and look up currentItem when each click
     * happens, so a recycled holder calls the listeners of the item bound last. A null item or a
     * null listener makes the click do nothing.
     */
    init {
        itemView.onClick {
            currentItem?.onItemListener?.invoke()
        }
        binding.plusButton.onClick {
            currentItem?.plusListener?.invoke()
        }
        binding.minusButton.onClick {
            currentItem?.minusListener?.invoke()
        }

    }

    override fun bindItem(item: InitialBalanceItemItem) {
        binding.nameTextView.text =
            item.initialBalanceItemDetail.catalogProductDetail.catalogProduct.displayName
        // Only the first barcode is shown; a product with no barcodes gets empty text.
        binding.barcodeValueTextView.text = item.initialBalanceItemDetail.catalogProductDetail.barcodes.firstOrNull()?.code.orEmpty()
        binding.codeValueTextView.text = item.initialBalanceItemDetail.catalogProductDetail.catalogProduct.shortCode
        binding.countTextView.text =
            itemView.resources.getString(
                R.string.count_format,
                item.initialBalanceItemDetail.initialBalanceItem.count,
                item.initialBalanceItemDetail.catalogProductDetail.measure?.displayName.orEmpty()
            )
        binding.purchasePriceTextView.text = item.initialBalanceItemDetail.initialBalanceItem.purchasePrice.formatWithUnit()
        binding.amountTextView.text =
            itemView.resources.getString(
                R.string.amount_format,
                item.initialBalanceItemDetail.initialBalanceItem.amount.formatWithUnit()
            )
        binding.salePriceValueTextView.text = item.initialBalanceItemDetail.initialBalanceItem.salePrice.formatWithUnit()
        // Rows alternate backgrounds by adapter position: even positions (0, 2, …) are white and
        // odd ones use the darker list colour.
        itemView.setBackgroundResource(if (adapterPosition % 2 == 0) R.color.colorWhite else R.color.colorItemListDark)
    }
}
