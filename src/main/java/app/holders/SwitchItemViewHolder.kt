/*
 * Shows a fiscal shift row for closing shifts: open or closed status, a switch reflecting the
 * item's checked flag, and an optional error text. Switch changes reach the item's callback only
 * when the new state differs from the item's flag. Payload keys rebind just the status or the
 * checked state.
 */
package app.holders

import content.adapter.BaseContentHolder
import androidx.core.view.isVisible
import app.ui.binding2.CloseShiftItemBinding
import app.list.item.CloseShiftFiscalShiftItem
import kz.soldanor.trinity.R
import app.recycler.RowType

class SwitchItemViewHolder(
    private val binding: CloseShiftItemBinding
) : BaseContentHolder<RowType, CloseShiftFiscalShiftItem>(binding.root) {

    private fun bindChecked(item: CloseShiftFiscalShiftItem) {
        // The listener is removed before isChecked is set, so setting the state in code does not
        // fire the callback. It is attached again afterwards, capturing this item.
        binding.switchMaterial.setOnCheckedChangeListener(null)
        binding.switchMaterial.isChecked = item.isChecked
        binding.switchMaterial.setOnCheckedChangeListener { _, value: Boolean ->
            onCheckedChanged(item, value)
        }
    }

    private fun onCheckedChanged(item: CloseShiftFiscalShiftItem, value: Boolean) {
        // A change that matches the stored flag is ignored, so the callback runs only when the
        // switch moves away from the bound item's state.
        if (item.isChecked == value) {
            return
        }
        item.onCheckedChanged.invoke()
    }

    private fun bindError(item: CloseShiftFiscalShiftItem) {
        binding.errorTextView.text = item.error
        // Hidden for both a null and an empty error.
        binding.errorTextView.isVisible = !item.error.isNullOrEmpty()
    }

    private fun bindStatus(item: CloseShiftFiscalShiftItem) {
        binding.statusValueTextView.setText(when (item.fiscalShift.isOpen) {
            true -> R.string.opened
            else -> R.string.closed
        })
    }

    override fun bindItem(item: CloseShiftFiscalShiftItem) {
        bindStatus(item)
        bindChecked(item)
        bindError(item)
    }

    /**
     * Only these two keys are handled, so the error text changes only on a full bind.
     */
    override fun onPayloadChanged(key: String, item: CloseShiftFiscalShiftItem) {
        when (key) {
            "FIELD_IS_OPEN" -> bindStatus(item)
            "FIELD_IS_CHECKED" -> bindChecked(item)
        }
    }
}
