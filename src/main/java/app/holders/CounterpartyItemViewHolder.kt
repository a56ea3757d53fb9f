/*
 * Shows a supplier row with name and BIN on a striped background, and forwards row taps to the
 * bound item's click callback. Both stripe colours are resolved once per holder, so each bind only
 * picks one of two stored ints.
 */
package app.holders

import content.adapter.BaseContentHolder
import androidx.core.content.ContextCompat
import app.ui.binding2.SupplierItemBinding
import app.list.item.SupplierItem
import kz.soldanor.trinity.R
import app.recycler.RowType
import app.util.setSafeClickListener

internal class CounterpartyItemViewHolder(
        private val binding: SupplierItemBinding
): BaseContentHolder<RowType, SupplierItem>(binding.root) {

    /**
     * Resolved at construction from the item view's context, so binds reuse these values instead
     * of looking the colours up each time.
     */
    private val lightBackground = ContextCompat.getColor(itemView.context, R.color.colorWhite)
    private val darkBackground = ContextCompat.getColor(itemView.context, R.color.colorItemListDark)

    init {
        itemView.setSafeClickListener {
            currentItem?.onItemClicked?.invoke()
        }
    }

    override fun bindItem(item: SupplierItem) {
        binding.nameText.text = item.supplier.name
        binding.binIinText.text = item.supplier.bin
        // Even adapter positions get the light colour and odd ones the dark: positions 0 and 2 are
        // light, 1 and 3 are dark. The colour is set on every bind because a recycled view keeps
        // the colour of its previous row.
        itemView.setBackgroundColor(
                when (adapterPosition % 2 == 0) {
                    true -> lightBackground
                    else -> darkBackground
                }
        )
    }

}
