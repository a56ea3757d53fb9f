/*
 * Reads the outlet number and bind device id from its arguments, sends the trimmed code to the
 * view model on the positive button, and reacts to the view model's loading flag and events:
 * loading shows progress and locks the button, field errors go under the input, other messages are
 * shown as errors, and closing notifies the parent first.
 */
package unbind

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
import org.koin.ext.getFullName
import unbind.viewmodel.FunctionObserver
import unbind.viewmodel.UnbindDeviceViewModel
import unbind.viewmodel.UnbindEvent

/**
 * Asks for the binding code and unbinds one device from its outlet. When the unbinding succeeds
 * the parent fragment, when it is a Listener, is told whether the app has to restart, and the
 * dialog closes.
 */
class UnbindDialog : BaseDialogFragment(R.layout.dialog_unbind) {

    private val binding: CodeInputBinding2 by viewBinding(CodeInputBinding2::bind)
    private val viewModel: UnbindDeviceViewModel by viewModel()

    /**
     * Hides the keyboard before the dialog pauses, so it does not stay open after the dialog goes
     * away.
     */
    override fun onPause() {
        DialogDismisser.hideKeyboard(this)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing value becomes an empty string; requireArguments only throws when no bundle was
        // set, and show always sets one.
        val outletIdentificationNumber = requireArguments().getString(OUTLET_IDENTIFICATION_NUMBER_EXTRA).orEmpty()
        val bindDeviceId = requireArguments().getString(BIND_DEVICE_ID_EXTRA).orEmpty()

        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.negativeButton.setOnClick { dismiss() }
        binding.positiveButton.setOnClick {
            // Clears the last field error, so an old message does not stay while a new request
            // runs.
            binding.codeTextInputLayout.error = null
            viewModel.unbind(
                outletIdentificationNumber = outletIdentificationNumber,
                code = binding.codeEditText.text?.toString()?.trim().orEmpty(),
                bindDeviceId = bindDeviceId
            )
        }

        viewModel.loading.observe(viewLifecycleOwner, FunctionObserver { loading ->
            binding.progressStateView.isVisible = loading
            // The button stays disabled while loading, so a second tap cannot start another
            // request.
            binding.positiveButton.isEnabled = !loading
        })

        viewModel.events.observe(viewLifecycleOwner, FunctionObserver { event ->
            when (event) {
                is UnbindEvent.ShowFieldError -> {
                    binding.codeTextInputLayout.error = getString(event.localMessageId)
                }
                is UnbindEvent.ShowMessage -> showError(event.errorMessage)
                is UnbindEvent.CloseScreen -> {
                    (parentFragment as? Listener)?.onRestartRequested(event.shouldRestart)
                    // The parent is told before dismissing; when the dialog was shown from an
                    // activity or the parent is not a Listener, no one is notified.
                    dismiss()
                }
            }
        })

        // Opens the keyboard on the code field as soon as the view is created.
        DialogDismisser.showKeyboard(binding.codeEditText)
    }

    interface Listener {
        /**
         * restart is true when no device stays bound on this device after the unbinding.
         */
        fun onRestartRequested(restart: Boolean)
    }

    companion object {
        private const val OUTLET_IDENTIFICATION_NUMBER_EXTRA = "OUTLET_IDENTIFICATION_NUMBER_EXTRA"
        private const val BIND_DEVICE_ID_EXTRA = "BIND_DEVICE_ID_EXTRA"

        /**
         * Pass a fragment's childFragmentManager, so that fragment hears about the result.
         */
        fun show(outletIdentificationNumber: String, bindDeviceId: String, fm: FragmentManager) {
            // The class's full name serves as the fragment tag.
            UnbindDialog()
                .withArguments(
                    OUTLET_IDENTIFICATION_NUMBER_EXTRA to outletIdentificationNumber,
                    BIND_DEVICE_ID_EXTRA to bindDeviceId
                )
                .show(fm, UnbindDialog::class.getFullName())
        }
    }
}
