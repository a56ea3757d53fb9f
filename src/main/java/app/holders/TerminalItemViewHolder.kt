/*
 * Shows a cashless-payment terminal row for closing shifts: icon and title from the payment type,
 * the terminal name, an optional error, and a switch for the checked flag that can be disabled. A
 * full bind sets every part, while payload keys rebind single parts. "FIELD_TYPE" refreshes both
 * icon and title because both come from the type.
 */
package app.holders

import content.adapter.BaseContentHolder
import androidx.core.view.isVisible
import app.ui.binding2.CloseShiftTerminalItemBinding
import app.list.item.CloseShiftTerminalItem
import app.recycler.RowType

class TerminalItemViewHolder(
    private val binding: CloseShiftTerminalItemBinding
) : BaseContentHolder<RowType, CloseShiftTerminalItem>(binding.root) {

    private fun bindChecked(item: CloseShiftTerminalItem) {
        // Detaching first keeps the isChecked assignment in code from reaching onCheckedChanged.
        // The listener added afterwards captures this item.
        binding.switchMaterial.setOnCheckedChangeListener(null)
        binding.switchMaterial.isChecked = item.isChecked
        binding.switchMaterial.setOnCheckedChangeListener { _, value: Boolean ->
            onCheckedChanged(item, value)
        }
    }

    private fun onCheckedChanged(item: CloseShiftTerminalItem, value: Boolean) {
        // A change equal to the item's flag is dropped, so only a toggle that differs from the
        // bound state calls the item's callback.
        if (item.isChecked == value) {
            return
        }
        item.onCheckedChanged.invoke()
    }

    private fun bindEnabled(item: CloseShiftTerminalItem) {
        binding.switchMaterial.isEnabled = item.isEnabled
    }

    private fun bindError(item: CloseShiftTerminalItem) {
        binding.errorTextView.text = item.error
        // Visible whenever the error is non-null, including an empty string.
        binding.errorTextView.isVisible = item.error != null
    }

    private fun bindIcon(item: CloseShiftTerminalItem) {
        binding.logoImageView.setImageResource(item.terminal.cashlessPayment.type.iconResId)
    }

    private fun bindTitle(item: CloseShiftTerminalItem) {
        binding.paymentTypeTextView.setText(item.terminal.cashlessPayment.type.titleResId)
    }

    private fun bindTerminalName(item: CloseShiftTerminalItem) {
        binding.terminalNameTextView.text = item.terminal.cashlessPayment.terminalName
    }

    override fun bindItem(item: CloseShiftTerminalItem) {
        bindIcon(item)
        bindTerminalName(item)
        bindTitle(item)
        bindError(item)
        bindChecked(item)
        bindEnabled(item)
    }

    /**
     * Each key maps to the binders that read that field. Any other key leaves the row unchanged.
     */
    override fun onPayloadChanged(key: String, item: CloseShiftTerminalItem) {
        when (key) {
            "FIELD_TYPE" -> {
                bindIcon(item)
                bindTitle(item)
            }
            "FIELD_TERMINAL_NAME" -> bindTerminalName(item)
            "FIELD_IS_ENABLED" -> bindEnabled(item)
            "FIELD_ERROR" -> bindError(item)
            "FIELD_IS_CHECKED" -> bindChecked(item)
        }
    }
}
