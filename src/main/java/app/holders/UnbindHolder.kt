/*
 * Shows a device binding's outlet, warehouse and cashbox names and forwards unbind clicks to the
 * item bound at click time.
 */
package app.holders

import content.adapter.BaseContentHolder
import app.ui.binding2.BindDeviceItemBinding
import app.list.item.BindDeviceItem
import app.recycler.RowType
import app.util.click

internal class UnbindHolder(
    private val binding: BindDeviceItemBinding
) : BaseContentHolder<RowType, BindDeviceItem>(binding.root) {

    init {
        binding.unbindButton.click { currentItem?.unbindClickListener?.invoke() }
    }

    override fun bindItem(item: BindDeviceItem) {
        with(binding) {
            outletNameTextView.text = item.deviceBinding.outlet?.name
            // These views are nullable and are set only when present. A missing entity sets null
            // text, which shows as empty.
            warehouseTextView?.text = item.deviceBinding.warehouse?.name
            cashboxNameTextView?.text = item.deviceBinding.cashbox?.name
        }
    }
}
