/*
 * Binds one counted product line of an inventory into a row. It shows the price, the fact and
 * accounting quantities and totals, and the deviation, each quantity followed by the measure name.
 * Row taps are debounced and go to the item's callback. The plus and minus buttons report each tap
 * to the item's callbacks and appear only when the item allows them. Rows are striped by adapter
 * position.
 */
package app.holders

import android.view.View
import kz.soldanor.trinity.R
import app.list.item.InventoryItemItem
import app.recycler.RowType
import app.ui.binding2.ItemInventoryItemBinding
import app.util.formatWithUnit
import app.util.setDebouncedClickListener
import app.util.prepareScale as withScale
import content.adapter.BaseContentHolder

class InventoryItemViewHolder(private val binding: ItemInventoryItemBinding) :
    BaseContentHolder<RowType, InventoryItemItem>(binding.root) {

    init {
        itemView.clipToOutline = true

        itemView.setDebouncedClickListener { currentItem?.onItemListener?.invoke() }

        // These use the ordinary click listener rather than the debounced one on the row, so every
        // tap on plus or minus reaches the callback.
        binding.plusImageButton.setOnClickListener { currentItem?.onPlusListener?.invoke() }
        binding.minusImageButton.setOnClickListener { currentItem?.onMinusListener?.invoke() }
    }

    override fun bindItem(item: InventoryItemItem) {
        with(item.inventoryItemDetail)
        {
            with(itemView.resources)
            {
                // This copies the detail's inventoryItem into a local, so the lines below read it
                // directly.
                val inventoryItem = inventoryItem
                val catalogProduct = catalogProductDetail.catalogProduct
                val measure = catalogProductDetail.measure

                binding.nameTextView.text = catalogProduct.displayName
                binding.priceTextView.text = inventoryItem.price.withScale().formatWithUnit()
                binding.barcodeTextView.text =
                    catalogProductDetail.barcodes.firstOrNull()?.code ?: ""
                binding.shortCodeTextView.text = catalogProduct.shortCode

                // measure is optional; without one an empty name is passed to the format.
                binding.countFactTextView.text = getString(
                    R.string.inventory_item_count_format,
                    inventoryItem.countFact.withScale(),
                    measure?.displayName ?: ""
                )

                binding.countAccountingTextView.text = getString(
                    R.string.inventory_item_count_format,
                    inventoryItem.countAccounting.withScale(),
                    measure?.displayName ?: ""
                )

                binding.priceFactTextView.text = inventoryItem.totalFact.withScale().formatWithUnit()
                binding.priceAccountingTextView.text = inventoryItem.totalAccounting.withScale()
                    .formatWithUnit()
                binding.deviationCountTextView.text = inventoryItem.deviationSum.formatWithUnit()
                // Unlike the fact and accounting counts, deviationCount is passed to the format
                // without prepareScale.
                binding.deviationMeasureTextView.text = getString(
                    R.string.inventory_item_count_format,
                    inventoryItem.deviationCount,
                    measure?.displayName ?: ""
                )

                binding.buttonsGroup.visibility =
                    if (!item.isVisibleButtons) View.GONE else View.VISIBLE

                // Even positions get white and odd positions dark, so positions 0, 1, 2 give
                // white, dark, white. When the holder has no position, adapterPosition is -1, and
                // -1 % 2 is -1, so the dark colour is used.
                itemView.setBackgroundResource(if (adapterPosition % 2 == 0) R.color.colorWhite else R.color.colorItemListDark)
            }
        }
    }
}
