package ui.connection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseListAdapter
import app.base.BaseViewHolder
import app.ui.binding2.TorroLorItemBinding
import kz.soldanor.trinity.R

/**
 * Read-only list of connections: the cashless payment row without its popup menu.
 */
class ConnectionInfoAdapter : BaseListAdapter<ConnectionInfo>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ConnectionInfo> =
        ConnectionInfoViewHolder(
            TorroLorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    private class ConnectionInfoViewHolder(
        private val binding: TorroLorItemBinding
    ) : BaseViewHolder<ConnectionInfo>(binding.root) {

        init {
            binding.moreButton.visibility = View.GONE
        }

        override fun bind(item: ConnectionInfo) {
            val torroLor = item.torroLor
            binding.terminalNameText.text = torroLor.terminalName
            binding.logoView.setImageResource(torroLor.type.iconResId)
            binding.paymentTypeValueText.setText(torroLor.type.titleResId)
            binding.statusValueText.setText(if (torroLor.isActive) R.string.turn_on else R.string.turn_off)
            binding.statusValueText.isEnabled = torroLor.isActive
            // Address, terminal id or device name, whichever the connection has, with its label.
            val (label, connection) = when {
                torroLor.terminalIpAddress != null -> R.string.ip_pos_terminal_dot to torroLor.terminalIpAddress
                torroLor.terminalId != null -> R.string.id_pos_terminal_dot to torroLor.terminalId
                else -> R.string.device to torroLor.deviceName
            }
            binding.connectionNameText.setText(label)
            binding.connectionValueText.text = connection
            binding.connectionValueText.visibility =
                if (connection.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.connectionNameText.visibility = binding.connectionValueText.visibility
        }
    }
}
