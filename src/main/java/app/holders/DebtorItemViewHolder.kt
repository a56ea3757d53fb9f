/*
 * Shows a debtor row with formatted phone, name, IIN, an optional document number, and the debt
 * amount, coloured normally when zero and red otherwise. The more button opens a popup menu whose
 * two entries call the item's pay-off and receipts callbacks. A row tap goes through the bound
 * item's click callback, and rows alternate white and dark backgrounds by adapter position.
 */
package app.holders

import content.adapter.BaseContentHolder
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui.binding2.DebtorItemBinding
import app.list.item.DebtorItem
import kz.soldanor.trinity.R
import app.recycler.RowType
import app.util.Formatters
import app.util.formatWithUnit
import app.util.setSafeClickListener
import java.math.BigDecimal

class DebtorItemViewHolder(
    private val binding: DebtorItemBinding
) : BaseContentHolder<RowType, DebtorItem>(binding.root) {

    private val textColor: Int = ContextCompat.getColor(itemView.context, R.color.colorBlackText)
    private val errorColor: Int = ContextCompat.getColor(itemView.context, R.color.colorRed)

    init {
        itemView.clipToOutline = true
        itemView.setSafeClickListener { currentItem?.onItemClickListener?.invoke() }
    }

    override fun bindItem(item: DebtorItem) {
        binding.phoneTextView.text = Formatters.formatPhone(item.debtor.phone)
        binding.nameTextView.text = item.debtor.name
        binding.iinTextView.text = item.debtor.iin
        // These binding fields are nullable, so a layout variant may lack them; the safe calls
        // then skip both lines. When present, the group is hidden if the number is empty.
        binding.documentNumberTextView?.text = item.debtor.documentNumber
        binding.documentNumberGroup?.isVisible = item.debtor.documentNumber.isNotEmpty()
        binding.debtTextView.text = item.debtor.debtAmount.formatWithUnit()
        binding.debtTextView.setTextColor(
            // compareTo ignores the scale, so 0.00 counts as zero too
            when (item.debtor.debtAmount.compareTo(BigDecimal.ZERO) == 0) {
                true -> textColor
                else -> errorColor
            }
        )
        // A new PopupMenu is built on every click and anchored to the button. Its listeners come
        // from the item passed to this bind, not from currentItem.
        binding.moreButton.setSafeClickListener {
            val popupMenu = PopupMenu(itemView.context, it)
            popupMenu.menuInflater.inflate(R.menu.menu_debtor_item, popupMenu.menu)
            // Returning true marks the menu click as handled; any other menu id returns false and
            // is left unhandled.
            popupMenu.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.viewPayOffDebts -> {
                        item.viewPayOffDebtsListener.invoke()
                        true
                    }
                    R.id.viewReceipts -> {
                        item.viewReceiptsListener.invoke()
                        true
                    }
                    else -> false
                }
            }
            popupMenu.show()
        }
        // Same parity rule as the other rows: position 0 is white and position 1 is dark.
        itemView.setBackgroundResource(
            when (adapterPosition % 2 == 0) {
                true -> R.color.colorWhite
                else -> R.color.colorItemListDark
            }
        )
    }
}
