/*
 * Shows a dialog for picking a Garroro payment method and passes the choice to its parent
 * fragment. The card button calls onRequestConfirmed and the QR button calls onElvoNiaRequested,
 * and each then dismisses the dialog.
 */
package app.payment4

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.ui.binding2.PaymentMethodBinding
import app.util.onClick
import app.util.viewBinding
import kz.soldanor.trinity.R
import org.koin.ext.getFullName

class GarroroPaymentChoiceDialog : BaseDialogFragment(R.layout.dialog_garroro_payment_choice) {
    private val binding by viewBinding(PaymentMethodBinding::bind)

    /**
     * Receives the user's choice between Garroro card and QR payment.
     */
    interface Listener {
        fun onRequestConfirmed()

        fun onElvoNiaRequested()
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // The fully qualified class name serves as the fragment tag.
            GarroroPaymentChoiceDialog().show(fragmentManager, GarroroPaymentChoiceDialog::class.getFullName())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnMenuItemClickListener {
            onMenuItemClicked(it)
        }
        // The safe cast means that if the parent fragment does not implement Listener, a click
        // only dismisses the dialog.
        binding.garroroCardButton.onClick {
            (parentFragment as? Listener)?.onRequestConfirmed()
            dismiss()
        }
        binding.garroroQRButton.onClick {
            (parentFragment as? Listener)?.onElvoNiaRequested()
            dismiss()
        }
    }

    private fun onMenuItemClicked(item: MenuItem): Boolean {
        if (item.itemId == R.id.close)
            dismiss()
        // It returns true for every menu item, so every click counts as handled even when it is
        // not close.
        return true
    }
}
