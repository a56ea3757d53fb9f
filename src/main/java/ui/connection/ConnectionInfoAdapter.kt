/*
 * Shows connections as read-only rows: each view holder inflates the cashless payment item layout,
 * hides its more button once at creation, and on bind fills the terminal name, type icon and
 * title, on or off status, and a single connection line with its label.
 */
package ui.connection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.base.BaseViewHolder
import app.ui.binding2.CashlessPaymentItemBinding
import kz.soldanor.trinity.R

/**
 * Read-only list of connections: the cashless payment row without its popup menu.
 */
class ConnectionInfoAdapter : BaseListAdapter<ConnectionInfo>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ConnectionInfo> =
        ConnectionInfoViewHolder(
            CashlessPaymentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    private class ConnectionInfoViewHolder(
        private val binding: CashlessPaymentItemBinding
    ) : BaseViewHolder<ConnectionInfo>(binding.root) {

        // Done in init rather than bind, since bind never touches this button and no row shows it.
        init {
            binding.moreButton.visibility = View.GONE
        }

        override fun bind(item: ConnectionInfo) {
            val cashlessPayment = item.cashlessPayment
            binding.terminalNameText.text = cashlessPayment.terminalName
            binding.logoView.setImageResource(cashlessPayment.type.iconResId)
            binding.paymentTypeValueText.setText(cashlessPayment.type.titleResId)
            binding.statusValueText.setText(if (cashlessPayment.isActive) R.string.turn_on else R.string.turn_off)
            // The status text is disabled for an inactive connection and enabled for an active
            // one.
            binding.statusValueText.isEnabled = cashlessPayment.isActive
            // Address, terminal id or device name, whichever the connection has, with its label.
            val (label, connection) = when {
                // An IP address wins over a terminal id, which wins over the device name; a
                // connection with both an IP and an id shows only the IP.
                cashlessPayment.terminalIpAddress != null -> R.string.ip_pos_terminal_dot to cashlessPayment.terminalIpAddress
                cashlessPayment.terminalId != null -> R.string.id_pos_terminal_dot to cashlessPayment.terminalId
                else -> R.string.device to cashlessPayment.deviceName
            }
            binding.connectionNameText.setText(label)
            binding.connectionValueText.text = connection
            // A null or empty value hides the line; an empty but non-null IP address still wins
            // the branch above, so the line is hidden even if a terminal id exists.
            binding.connectionValueText.visibility =
                if (connection.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The label always follows the value's visibility, so a label never appears alone.
            binding.connectionNameText.visibility = binding.connectionValueText.visibility
        }
    }
}
