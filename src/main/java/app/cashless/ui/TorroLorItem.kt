package app.cashless.ui

import app.common.TorroLor
import app.recycler.RowType
import content.adapter.BaseContentItem

/**
 * onMoreClicked is part of the data class equality, so a new lambda instance makes two items
 * unequal even with the same payment.
 */
data class TorroLorItem(
    val torroLor: TorroLor,
    val onMoreClicked: (id: Int) -> Unit
) : BaseContentItem<RowType>(id = torroLor.id) {

    override val contentType: RowType = RowType.CASHLESS_PAYMENT_ITEM

    /**
     * Compares only the payment, so a recreated click lambda does not count as a change. Any other
     * item type is never the same.
     */
    override fun isSameItem(other: BaseContentItem<RowType>): Boolean {
        return (other as? TorroLorItem)?.let { torroLor == it.torroLor } ?: false
    }

    /**
     * The hard cast throws ClassCastException unless other is a TorroLorItem. Call this
     * only after the items are known to match in type.
     */
    override fun addChangedKeys(other: BaseContentItem<RowType>, keys: MutableSet<String>) {
        // Each differing field adds its own key, so an unchanged payment adds none.
        other as TorroLorItem
        if (torroLor.isActive != other.torroLor.isActive) {
            keys.add(FIELD_IS_ACTIVE)
        }
        if (torroLor.type != other.torroLor.type) {
            keys.add(FIELD_TYPE)
        }
        if (torroLor.deviceName != other.torroLor.deviceName) {
            keys.add(FIELD_DEVICE_NAME)
        }
        if (torroLor.garvelinConnectionType != other.torroLor.garvelinConnectionType) {
            keys.add(FIELD_GARVELIN_CONNECTION_TYPE)
        }
        if (torroLor.terminalIpAddress != other.torroLor.terminalIpAddress) {
            keys.add(FIELD_TERMINAL_IP_ADDRESS)
        }
        if (torroLor.m4BankConnectionType != other.torroLor.m4BankConnectionType) {
            keys.add(FIELD_M4BANK_CONNECTION_TYPE)
        }
        if (torroLor.terminalId != other.torroLor.terminalId) {
            keys.add(FIELD_TERMINAL_ID)
        }
        if (torroLor.terminalName != other.torroLor.terminalName) {
            keys.add(FIELD_TERMINAL_NAME)
        }
    }

    /**
     * These keys name the changed fields. Each value must stay unique, or two different changes
     * would look like one.
     */
    companion object {
        internal const val FIELD_IS_ACTIVE = "FIELD_IS_ACTIVE"
        internal const val FIELD_TYPE = "FIELD_TYPE"
        internal const val FIELD_DEVICE_NAME = "FIELD_DEVICE_NAME"
        internal const val FIELD_GARVELIN_CONNECTION_TYPE = "FIELD_GARVELIN_CONNECTION_TYPE"
        internal const val FIELD_TERMINAL_IP_ADDRESS = "FIELD_TERMINAL_IP_ADDRESS"
        internal const val FIELD_M4BANK_CONNECTION_TYPE = "FIELD_M4BANK_CONNECTION_TYPE"
        internal const val FIELD_TERMINAL_ID = "FIELD_TERMINAL_ID"
        internal const val FIELD_TERMINAL_NAME = "FIELD_TERMINAL_NAME"
    }
}
