/*
 * Wraps a device binding as a BIND_DEVICE row with an unbind listener, keyed by the device id.
 */
package app.list.item

import app.recycler.RowType
import content.adapter.BaseContentItem
import device.BindDeviceDetail

internal data class BindDeviceItem(
    val deviceBinding: BindDeviceDetail,
    val unbindClickListener: () -> Unit,
) : BaseContentItem<RowType>(deviceBinding.device.id) {
    override val contentType: RowType = RowType.BIND_DEVICE
}
