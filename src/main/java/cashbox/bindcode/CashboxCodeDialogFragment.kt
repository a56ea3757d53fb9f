/*
 * Shows the dialog for binding a cashbox with a code. The cashbox id from the arguments keys
 * CashboxEnterCodeViewModel. The confirm button sends the trimmed code to bind(). The view model
 * replies through loading, which locks the confirm button, and through events: a field error, a
 * general error or success.
 */
package cashbox.bindcode

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.ui.binding2.CodeInputBinding2
import app.util.DialogDismisser
import app.util.setOnClick
import app.util.showError
import app.util.viewBinding
import app.util.withArguments
import kz.soldanor.trinity.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.ext.getFullName

/**
 * Asks for the binding code of the chosen cashbox. On success the parent fragment, when it is a
 * Listener, gets the cashbox id and the dialog closes.
 */
class CashboxCodeDialogFragment : BaseDialogFragment(R.layout.dialog_cashbox_code) {

    private val binding: CodeInputBinding2 by viewBinding(CodeInputBinding2::bind)
    /**
     * A missing argument becomes an empty id rather than a crash.
     */
    private val viewModel: CashboxEnterCodeViewModel by viewModel {
        parametersOf(requireArguments().getString(CASHBOX_ID_EXTRA).orEmpty())
    }

    override fun onPause() {
        // Hides the keyboard before the fragment pauses, so it does not stay open over the next
        // screen.
        DialogDismisser.hideKeyboard(this)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar's navigation and the negative button both only dismiss. Nothing is sent to
        // the view model.
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.negativeButton.setOnClick { dismiss() }
        binding.positiveButton.setOnClick {
            // The previous error is cleared before each attempt. Null text becomes an empty
            // string, and all validation is left to the view model.
            binding.codeTextInputLayout.error = null
            viewModel.bind(binding.codeEditText.text?.toString()?.trim().orEmpty())
        }

        viewModel.loading.observe(viewLifecycleOwner, FunctionObserver { loading ->
            binding.progressStateView.isVisible = loading
            // The confirm button stays disabled while a bind is running, so a second tap cannot
            // send the code again.
            binding.positiveButton.isEnabled = !loading
        })

        viewModel.events.observe(viewLifecycleOwner, FunctionObserver { event ->
            when (event) {
                is CashboxEnterCodeEvent.ShowFieldError -> {
                    // The view model picks the message, so new validation failures need no change
                    // here.
                    binding.codeTextInputLayout.error = getString(event.messageResId)
                }
                is CashboxEnterCodeEvent.ShowErrorMessage -> showError(event.errorMessage)
                is CashboxEnterCodeEvent.EnterCodeSuccess -> {
                    (parentFragment as? Listener)?.onCashboxCodeEntered(event.cashboxId)
                    // Dismisses after notifying the listener, even when the parent is not a
                    // Listener.
                    dismiss()
                }
            }
        })

        // Runs last, after the view is bound, so the code field is ready to take input.
        DialogDismisser.showKeyboard(binding.codeEditText)
    }

    /**
     * The parent fragment implements this to learn which cashbox was bound.
     */
    interface Listener {
        fun onCashboxCodeEntered(cashboxId: String)
    }

    companion object {
        private const val CASHBOX_ID_EXTRA = "CASHBOX_ID_EXTRA"

        /**
         * Pass a fragment's childFragmentManager, so that fragment receives the entered code.
         */
        fun show(cashboxId: String, fragmentManager: FragmentManager) {
            // The id is stored in the arguments, so the view model can read it again after
            // recreation.
            CashboxCodeDialogFragment()
                .withArguments(CASHBOX_ID_EXTRA to cashboxId)
                .show(fragmentManager, CashboxCodeDialogFragment::class.getFullName())
        }
    }
}
