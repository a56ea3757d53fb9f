/*
 * Renders one acceptance product row: catalog name, codes, count with measure, purchase and sale
 * prices, total and markup percent. Row clicks use the item bound at click time. The excise, plus
 * and minus handlers are attached on each bind to the item passed in. Rows alternate white and
 * dark by position.
 */
package app.holders

import content.adapter.BaseContentHolder
import androidx.core.view.isVisible
import app.ui.binding2.AcceptanceProductItemBinding
import app.list.item.AcceptanceProductItem
import kz.soldanor.trinity.R
import app.recycler.RowType
import app.util.click
import app.util.formatWithUnit as toAmountString

internal class ProductRowHolder(
    private val binding: AcceptanceProductItemBinding
): BaseContentHolder<RowType, AcceptanceProductItem>(binding.root) {

    init {
        itemView.clipToOutline = true
        itemView.click { currentItem?.onItemListener?.invoke() }
    }

    override fun bindItem(item: AcceptanceProductItem) {
        with(binding) {
            nameTextView.text = item.acceptanceProduct.catalogProductDetail.catalogProduct.displayName
            // With no barcodes the field shows an empty string.
            barcodeValueTextView.text = item.acceptanceProduct.catalogProductDetail.barcodes.firstOrNull()?.code ?: ""
            codeValueTextView.text = item.acceptanceProduct.catalogProductDetail.catalogProduct.shortCode

            // A missing measure passes an empty name to the count format.
            val countFormat = itemView.resources.getString(
                R.string.count_format,
                item.acceptanceProduct.count,
                item.acceptanceProduct.catalogProductDetail.measure?.displayName ?: ""
            )

            countTextView.text = countFormat
            purchasePriceTextView.text = item.acceptanceProduct.purchasePrice.toAmountString()

            amountTextView.text = itemView.resources.getString(
                R.string.amount_format,
                item.acceptanceProduct.purchaseTotal.toAmountString()
            )

            salePriceValueTextView.text = item.acceptanceProduct.salePrice.toAmountString()

            extraPriceValueTextView.text = itemView.resources.getString(
                R.string.percent_value,
                item.acceptanceProduct.extraPrice
            )

            // Read-only items hide the plus and minus buttons. The excise button shows only when
            // the item enables it.
            buttonsGroup.isVisible = !item.isReadOnly
            checkExciseButton.isVisible = item.isDisplayExciseInAcceptance
            // Each bind replaces these handlers, so a recycled row never keeps the previous item's
            // actions.
            checkExciseButton.click { item.onCheckExciseListener.invoke() }
            plusButton.setOnClickListener { item.onPlusListener.invoke() }
            minusButton.setOnClickListener { item.onMinusListener.invoke() }

            itemView.setBackgroundResource(
                if (adapterPosition % 2 == 0) R.color.colorWhite else R.color.colorItemListDark
            )
        }
    }
}
