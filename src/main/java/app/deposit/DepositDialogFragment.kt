/*
 * Shows a dialog with one amount field. The trimmed text goes to DepositViewModel, and its events
 * either set an error on the field, show a toast, or hand the amount to the parent and close the
 * dialog. The view model is built with the shouldDeposit flag that show() stores in the arguments.
 */
package app.deposit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.ui.binding2.DepositInputBinding
import app.util.DialogDismisser
import app.util.setOnClick
import app.util.showToast
import app.util.viewBinding
import app.util.withArguments
import java.math.BigDecimal
import kz.soldanor.trinity.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.ext.getFullName

/**
 * Asks for a deposit amount. With shouldDeposit the amount is put into the current cashbox;
 * without it the amount is only handed to the parent fragment, when it is a Listener.
 */
class DepositDialogFragment : BaseDialogFragment(R.layout.dialog_deposit) {

    private val binding: DepositInputBinding by viewBinding(DepositInputBinding::bind)
    /**
     * Koin passes the flag as the view model's only parameter. requireArguments() throws if the
     * dialog was created without show(), which is where the arguments are set.
     */
    private val viewModel: DepositViewModel by viewModel {
        parametersOf(requireArguments().getBoolean(SHOULD_DEPOSIT_EXTRA))
    }

    /**
     * The keyboard opened in onViewCreated is hidden on every pause, including the one that comes
     * before dismissal.
     */
    override fun onPause() {
        DialogDismisser.hideKeyboard(this)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { dismiss() }
        // Both buttons are nullable in the binding, so these lines do nothing on a layout that
        // lacks them. The toolbar icon dismisses in every case.
        binding.cancelButton?.setOnClick { dismiss() }
        // Follows the isCancelable flag set in show(). When it is false, the cancel button is
        // hidden, but the toolbar icon still closes the dialog.
        binding.cancelButton?.visibility = if (isCancelable) View.VISIBLE else View.GONE
        binding.depositButton?.setOnClick {
            // The previous error is cleared before the new text is checked. For example, "  150 "
            // is sent as "150", and a null text is sent as an empty string.
            binding.amountTextInputLayout.error = null
            viewModel.save(binding.amountTextInputEditText.text?.toString()?.trim().orEmpty())
        }

        viewModel.events.observe(viewLifecycleOwner, FunctionObserver { event ->
            when (event) {
                is DepositEvent.ShowFieldError -> {
                    // A non-empty remote message wins. Otherwise the local string resource is
                    // shown.
                    binding.amountTextInputLayout.error =
                        event.remoteMessage.ifEmpty { getString(event.localMessage) }
                }
                is DepositEvent.ShowMessage -> showToast(event.errorResId)
                is DepositEvent.CloseScreenSuccess -> {
                    (parentFragment as? Listener)?.onDepositAmountChanged(0, event.amount)
                    // The parent got the amount on the line above with index 0. A parent that is
                    // not a Listener is skipped, and the dialog still closes.
                    dismiss()
                }
            }
        })

        // Opens the keyboard on the amount field once the view exists.
        DialogDismisser.showKeyboard(binding.amountTextInputEditText)
    }

    interface Listener {
        fun onDepositAmountChanged(index: Int, amount: BigDecimal)
    }

    companion object {
        private const val SHOULD_DEPOSIT_EXTRA = "SHOULD_DEPOSIT_EXTRA"

        /**
         * Pass a fragment's childFragmentManager, so that fragment receives the amount.
         */
        fun show(fragmentManager: FragmentManager, isCancelable: Boolean = true, shouldDeposit: Boolean = false) {
            // isCancelable is applied before show(). The tag is the class's full name.
            DepositDialogFragment()
                .withArguments(SHOULD_DEPOSIT_EXTRA to shouldDeposit)
                .apply { this.isCancelable = isCancelable }
                .show(fragmentManager, DepositDialogFragment::class.getFullName())
        }
    }
}
