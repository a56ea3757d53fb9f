/*
 * Password-recovery screen where the user enters an email. The send button trims the text and
 * passes it to RecoverPasswordViewModel. The view model's progress and action LiveData then drive
 * the screen: progress shows or hides the loading view, and each action becomes an inline field
 * error, a toast, or a dialog whose dismissal leaves the screen. Typing clears any shown error,
 * and the keyboard's Done key triggers the same send path.
 */
package app.emailentry

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import app.base.BaseFragment
import app.util.hideKeyboard
import app.util.setOnClick
import app.util.showKeyboard
import app.util.showToast
import app.util.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kz.soldanor.trinity.R
import app.ui.binding2.RecoverPasswordBinding
import login.RecoverPasswordAction
import login.RecoverPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailEntryFragment : BaseFragment(R.layout.fragment_enter_email) {

    private val binding by viewBinding(RecoverPasswordBinding::bind)

    /**
     * Obtained through Koin's viewModel delegate, so it survives configuration changes while the
     * fragment lives.
     */
    private val viewModel: RecoverPasswordViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButton.setOnClick {
            hideKeyboard()
            activity?.onBackPressed()
        }

        binding.emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) {
                // not used
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) {
                // not used
            }

            override fun afterTextChanged(area: Editable?) {
                // Any edit removes the error set by an InputError action, so a stale message
                // disappears as soon as the user corrects the address.
                binding.emailLayout.isErrorEnabled = false
            }
        })

        binding.emailEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Reusing the button's click handler means Done also hides the keyboard and trims
                // the input exactly like a tap.
                binding.sendButton.callOnClick()
            }
            // Returning false reports the action as not consumed, so the system's default handling
            // still runs.
            false
        }

        binding.sendButton.setOnClick {
            hideKeyboard()
            viewModel.requestPasswordRecovery(
                binding.emailEditText.editableText.trim().toString()
            )
        }

        // Observed with viewLifecycleOwner so updates stop once the view is destroyed; a null
        // value leaves visibility unchanged.
        viewModel.progress().observe(viewLifecycleOwner) { progress ->
            progress?.let {
                binding.progressStateView.visibility =
                    if (it) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }

        viewModel.action().observe(viewLifecycleOwner) { action ->
            action?.let {
                when (it) {
                    is RecoverPasswordAction.InputError -> {
                        binding.emailLayout.isErrorEnabled = true
                        // A positive resource id selects the localized string; zero or less falls
                        // back to the raw message text.
                        binding.emailLayout.error = if (it.messageResId() > 0) {
                            getString(it.messageResId())
                        } else {
                            it.message()
                        }
                    }
                    is RecoverPasswordAction.ShowToast -> {
                        context?.let { ctx ->
                            ctx.showToast(getString(it.messageResId()))
                        }
                    }
                    is RecoverPasswordAction.ShowDialog -> {
                        context?.let { ctx ->
                            MaterialAlertDialogBuilder(ctx)
                                .setMessage(it.message())
                                .setOnDismissListener { parentFragmentManager.popBackStack() }
                                .setPositiveButton(R.string.dialog_ok) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()
                        }
                    }
                }
            }
        }

        // Opening the keyboard at once lets the user type without first tapping the field.
        binding.emailEditText.showKeyboard()
    }
}
