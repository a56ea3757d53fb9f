/*
 * Shows one cashless payment option as a button labelled with its terminal name and tinted from
 * its payment type's colour resource.
 */
package app.holders

import androidx.core.content.ContextCompat
import app.list.item.CashlessPaymentActionItem
import app.recycler.RowType
import app.ui.binding2.CashlessPaymentActionBinding
import app.util.setOnClick
import content.adapter.BaseContentHolder

class ButtonViewHolder(
    private val binding: CashlessPaymentActionBinding
) : BaseContentHolder<RowType, CashlessPaymentActionItem>(binding.root) {

    init {
        // The listener is set once, not on each bind, so it reads currentItem when clicked; with
        // no item or callback bound, the safe calls make the click do nothing.
        itemView.setOnClick {
            currentItem?.onItemClicked?.invoke()
        }
    }

    override fun bindItem(item: CashlessPaymentActionItem) {
        binding.run {
            button.text = item.cashlessPayment.terminalName
            button.backgroundTintList =
                ContextCompat.getColorStateList(
                    itemView.context, item.cashlessPayment.type.colorResId
                )
        }
    }
}
