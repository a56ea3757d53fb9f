/*
 * Binds one cashless payment terminal row: its name, payment type logo and title, a connection
 * label and value chosen by payment type, and an on/off status. bindItem fills everything on a
 * full bind, while onPayloadChanged redraws only the part that a changed field touches. The
 * overflow button opens a popup menu and hands the chosen item id to the bound item's
 * onMoreClicked callback. currentItem is read both when the menu is built and when an entry is
 * picked, so both use the row bound at that moment.
 */
package app.holders

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.cashless.ui.CashlessPaymentItem
import app.recycler.RowType
import app.ui.binding2.CashlessPaymentItemBinding
import app.util.setOnClick
import content.adapter.BaseContentHolder
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.entity.GarvelinConnectionType
import kz.soldanor.trinity.entity.M4BankConnectionType

internal class CashlessPaymentViewHolder(
    private val binding: CashlessPaymentItemBinding
) : BaseContentHolder<RowType, CashlessPaymentItem>(binding.root) {

    init {
        // A new PopupMenu is built on each click, so the on/off title is worked out again from the
        // current state every time.
        binding.moreButton.setOnClick {
            PopupMenu(itemView.context, it).apply {
                menuInflater.inflate(R.menu.menu_cashless_payment_item, menu)

                // The on/off entry offers the opposite of the current state
                menu.findItem(R.id.on_off)?.apply {
                    title = itemView.context.getString(
                        when {
                            currentItem?.cashlessPayment?.isActive == true -> R.string.turn_off_ex
                            else -> R.string.turn_on_ex
                        }
                    )
                }
            }.also {
                // The listener is set after the title is fixed, and the picked menu item id, such
                // as R.id.on_off, is passed on unchanged.
                it.setOnMenuItemClickListener(::onMenuItemClick)
                it.show()
            }
        }
    }

    private fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val itemId = menuItem.itemId
        // Returning true consumes the click even when no item is bound, so the menu closes without
        // a callback.
        val cashlessPaymentItem = currentItem ?: return true
        cashlessPaymentItem.onMoreClicked?.invoke(itemId)
        return true
    }

    private fun updateStatus(item: CashlessPaymentItem) {
        // Like the other update methods, this requires cashlessPayment to be non-null; a null
        // value throws NullPointerException through !!.
        item.cashlessPayment!!.also { cashlessPayment ->
            binding.statusValueText.apply {
                setText(
                    when {
                        cashlessPayment.isActive -> R.string.turn_on
                        else -> R.string.turn_off
                    }
                )
                // The status text is enabled only for an active terminal, so the disabled state
                // marks a terminal that is turned off.
                isEnabled =
                    when {
                        cashlessPayment.isActive -> true
                        else -> false
                    }
            }
        }
    }

    private fun updateName(item: CashlessPaymentItem) {
        binding.terminalNameText.text = item.cashlessPayment!!.terminalName
    }

    private fun updateConnection(item: CashlessPaymentItem) {
        item.cashlessPayment!!.also { cashlessPayment ->
            binding.logoView.setImageResource(cashlessPayment.type.iconResId)
            binding.paymentTypeValueText.text =
                itemView.context.getString(cashlessPayment.type.titleResId)
            // Label of the connection field depends on the payment type and its connection kind
            binding.connectionNameText.run {
                // HALYK and NOT_INTEGRATED have no connection field, so both label and value hide.
                // For GARVELIN, USB gets a device label and WIFI an IP label.
                text = when (cashlessPayment.type) {
                    CashlessPaymentType.HALYK,
                    CashlessPaymentType.NOT_INTEGRATED -> null

                    CashlessPaymentType.GARRORO,
                    CashlessPaymentType.GARRORO_SMART_POS,
                    CashlessPaymentType.HALYK_SMART_POS,
                    CashlessPaymentType.HALYK_SOFT_POS ->
                        R.string.ip_pos_terminal_dot

                    CashlessPaymentType.BANK_CENTER_CREDIT,
                    CashlessPaymentType.FORTE_BANK ->
                        R.string.id_pos_terminal_dot

                    CashlessPaymentType.GARVELIN -> when (cashlessPayment.garvelinConnectionType) {
                        GarvelinConnectionType.USB -> R.string.device
                        GarvelinConnectionType.WIFI -> R.string.ip_pos_terminal_dot
                        // When no connection type is set, a GARVELIN terminal shows neither label
                        // nor value.
                        null -> null
                    }
                }?.let(itemView.context::getString)


                // setText(null) leaves a TextView with empty text, so a null label from the when
                // above hides the view. The value below behaves the same way: a GARRORO terminal
                // with no IP keeps its label but hides the value.
                visibility = when (text.isNotEmpty()) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
            }
            binding.connectionValueText.run {
                text = when (cashlessPayment.type) {
                    CashlessPaymentType.HALYK,
                    CashlessPaymentType.NOT_INTEGRATED -> null

                    CashlessPaymentType.GARRORO,
                    CashlessPaymentType.GARRORO_SMART_POS,
                    CashlessPaymentType.HALYK_SMART_POS ->
                        cashlessPayment.terminalIpAddress

                    // HALYK_SOFT_POS always gets the IP label above; for LOCAL the value is the
                    // localized word rather than an address.
                    CashlessPaymentType.HALYK_SOFT_POS -> when (cashlessPayment.m4BankConnectionType) {
                        M4BankConnectionType.WIFI -> cashlessPayment.terminalIpAddress
                        M4BankConnectionType.LOCAL -> itemView.context.getString(R.string.local)
                        null -> null
                    }

                    CashlessPaymentType.BANK_CENTER_CREDIT,
                    CashlessPaymentType.FORTE_BANK ->
                        cashlessPayment.terminalId

                    // These values match the GARVELIN label chosen above: IP address for WIFI, device
                    // name for USB.
                    CashlessPaymentType.GARVELIN -> when (cashlessPayment.garvelinConnectionType) {
                        GarvelinConnectionType.WIFI -> cashlessPayment.terminalIpAddress
                        GarvelinConnectionType.USB -> cashlessPayment.deviceName
                        null -> null
                    }
                }

                visibility = when (text.isNotEmpty()) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
            }
        }
    }

    /**
     * The order is free because the three updates write to separate views.
     */
    override fun bindItem(item: CashlessPaymentItem) {
        updateName(item)
        updateConnection(item)
        updateStatus(item)
    }

    /**
     * Keys outside these groups are ignored. FIELD_TYPE redraws the logo and type title as well as
     * the connection views, because updateConnection sets all of them.
     */
    override fun onPayloadChanged(key: String, item: CashlessPaymentItem) {
        when (key) {
            "FIELD_IS_ACTIVE" -> updateStatus(item)
            "FIELD_TERMINAL_ID",
            "FIELD_DEVICE_NAME",
            "FIELD_M4BANK_CONNECTION_TYPE",
            "FIELD_GARVELIN_CONNECTION_TYPE",
            "FIELD_TYPE",
            "FIELD_TERMINAL_IP_ADDRESS" -> updateConnection(item)
            "FIELD_TERMINAL_NAME" -> updateName(item)
        }
    }
}
