/*
 * Shows one product line of the current sale with plus and minus buttons, and supports partial
 * rebinding. A full bind fills name, barcode, short code, price, count and amount, and sets the
 * striped background. When the adapter sends a payload key, onPayloadChanged refreshes only the
 * matching field. The buttons and row tap are wired once in init and go through currentItem, so
 * they act on the item bound at click time.
 */
package app.holders

import content.adapter.BaseContentHolder
import android.view.View
import app.ui.binding2.SaleCatalogProductItemBinding
import app.list.item.SaleItemItem
import kz.soldanor.trinity.R
import app.recycler.RowType
import app.util.formatWithUnit
import app.util.setSafeClickListener

internal class SaleLineViewHolder(
    private val binding: SaleCatalogProductItemBinding
) : BaseContentHolder<RowType, SaleItemItem>(binding.root) {

    init {
        // The plus and minus buttons use the plain click listener, while the row uses
        // setSafeClickListener.
        binding.plusButton.setOnClickListener(::onPrimaryClick)
        binding.minusButton.setOnClickListener(::onSecondaryClick)
        itemView.setSafeClickListener { currentItem?.onItemClickListener?.invoke() }
    }

    /**
     * Calls the bound item's increase callback; nothing happens when no item is bound or the
     * callback is null.
     */
    private fun onPrimaryClick(view: View) {
        currentItem?.onIncreaseClickListener?.invoke()
    }

    private fun onSecondaryClick(view: View) {
        currentItem?.onDecreaseClickListener?.invoke()
    }

    private fun bindAmount(item: SaleItemItem) {
        binding.amountTextView.text = itemView.resources.getString(
            R.string.amount_format,
            item.saleItem.amount.formatWithUnit())
    }

    private fun bindBarcode(item: SaleItemItem) {
        binding.barcodeValueTextView.text = item.saleItem.catalogProductDetail.barcodes.firstOrNull()?.code ?: ""
    }

    /**
     * The count is paired with the measure's display name; a null measure gives an empty unit.
     */
    private fun bindCount(item: SaleItemItem) {
        binding.countTextView.text = itemView.resources.getString(
            R.string.count_format,
            item.saleItem.count,
            item.saleItem.catalogProductDetail.measure?.displayName ?: "")
    }

    private fun bindPrice(item: SaleItemItem) {
        binding.priceTextView.text = item.saleItem.price.formatWithUnit()
    }

    private fun bindProductName(item: SaleItemItem) {
        binding.nameTextView.text = item.saleItem.catalogProductDetail.catalogProduct.displayName
    }

    private fun bindShortCode(item: SaleItemItem) {
        binding.codeValueTextView.text = item.saleItem.catalogProductDetail.catalogProduct.shortCode
    }

    override fun bindItem(item: SaleItemItem) {
        bindProductName(item)
        bindBarcode(item)
        bindShortCode(item)
        bindPrice(item)
        bindCount(item)
        bindCount(item)
        bindAmount(item)
        // Even positions are white and odd positions dark. Payload updates do not redo this, so
        // stripes follow the last full bind.
        itemView.setBackgroundResource(
            when (adapterPosition % 2 == 0) {
                true -> R.color.colorWhite
                else -> R.color.colorItemListDark
            }
        )
    }

    /**
     * Unknown keys are ignored and leave the views as they were. Each key refreshes only its own
     * field, so "FIELD_COUNT" alone does not update the amount text.
     */
    override fun onPayloadChanged(key: String, item: SaleItemItem) {
        when (key) {
            "FIELD_PRODUCT_NAME" -> bindProductName(item)
            "FIELD_SHORT_CODE" -> bindShortCode(item)
            "FIELD_COUNT" -> bindCount(item)
            "FIELD_PRICE" -> bindPrice(item)
            "FIELD_BARCODE" -> bindBarcode(item)
            "FIELD_AMOUNT" -> bindAmount(item)
        }
    }

}
