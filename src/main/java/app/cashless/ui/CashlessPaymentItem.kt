/*
 * List row for one cashless payment setup, carrying a callback for its more action. isSameItem
 * compares the whole payment, and addChangedKeys names each field that differs with one of the key
 * constants below.
 */
package app.cashless.ui

import app.common.CashlessPayment
import app.recycler.RowType
import content.adapter.BaseContentItem

/**
 * The base item takes its id from the payment's id.
 */
data class CashlessPaymentItem(
    val cashlessPayment: CashlessPayment,
    val onMoreClicked: (id: Int) -> Unit
) : BaseContentItem<RowType>(id = cashlessPayment.id) {

    override val contentType: RowType = RowType.CASHLESS_PAYMENT_ITEM

    override fun isSameItem(other: BaseContentItem<RowType>): Boolean {
        // Only the payment's equality decides the result. The click lambda is not compared, and an
        // item of any other type is never the same.
        return (other as? CashlessPaymentItem)?.let { cashlessPayment == it.cashlessPayment } ?: false
    }

    override fun addChangedKeys(other: BaseContentItem<RowType>, keys: MutableSet<String>) {
        // This cast is unchecked: other must be a CashlessPaymentItem, or a ClassCastException is
        // thrown.
        other as CashlessPaymentItem
        // Each differing field adds its own key. For example, two items that differ only in
        // terminalName add just FIELD_TERMINAL_NAME, and identical payments add nothing.
        if (cashlessPayment.isActive != other.cashlessPayment.isActive) {
            keys.add(FIELD_IS_ACTIVE)
        }
        if (cashlessPayment.type != other.cashlessPayment.type) {
            keys.add(FIELD_TYPE)
        }
        if (cashlessPayment.deviceName != other.cashlessPayment.deviceName) {
            keys.add(FIELD_DEVICE_NAME)
        }
        if (cashlessPayment.garvelinConnectionType != other.cashlessPayment.garvelinConnectionType) {
            keys.add(FIELD_GARVELIN_CONNECTION_TYPE)
        }
        if (cashlessPayment.terminalIpAddress != other.cashlessPayment.terminalIpAddress) {
            keys.add(FIELD_TERMINAL_IP_ADDRESS)
        }
        if (cashlessPayment.m4BankConnectionType != other.cashlessPayment.m4BankConnectionType) {
            keys.add(FIELD_M4BANK_CONNECTION_TYPE)
        }
        if (cashlessPayment.terminalId != other.cashlessPayment.terminalId) {
            keys.add(FIELD_TERMINAL_ID)
        }
        if (cashlessPayment.terminalName != other.cashlessPayment.terminalName) {
            keys.add(FIELD_TERMINAL_NAME)
        }
    }

    /**
     * Each key's value equals its name, so the eight keys stay distinct in the set.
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
