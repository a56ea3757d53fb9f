/*
 * Lets the user enter a code to bind the device, passes it to the view model, and reflects the
 * view model's live data back onto the screen. The single-outlet flag from the arguments decides
 * whether the toolbar gets a back arrow and whether a logout button is shown. Loading toggles a
 * progress view, and messages drive an error view whose retry asks the view model for a new code.
 * One-off UiAction values show a field error, show a message, or finish the host activity. Every
 * observer is bound to the view lifecycle.
 */
package kz.soldanor.trinity.binddevice.presentation.ui

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import com.google.android.material.textfield.TextInputLayout
import kz.soldanor.trinity.R
import app.ui.binding2.FragmentBindDeviceBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.PropertyDelegate
import app.util.exhaustive
import app.util.hideKeyboard
import app.util.setClickListener
import app.util.showErrorMessage
import app.util.viewBinding
import app.util.withArguments
import kotlin.reflect.KProperty

class BindDeviceFragment : BaseFragment(R.layout.fragment_bind_device) {

    companion object {
        fun newInstance(isSingleOutlet: Boolean) = BindDeviceFragment().withArguments(
            "EXTRA_IS_SINGLE_OUTLET" to isSingleOutlet
        )
    }

    // Reads the flag from the fragment arguments; a missing or foreign value fails
    private val isSingleOutlet: Boolean by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "EXTRA_IS_SINGLE_OUTLET"
        val value = thisRef.arguments?.get(key)
        // The explicit check only catches a value of the wrong type; a null value fails at the
        // cast below instead.
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as Boolean
    }

    private val binding by viewBinding(FragmentBindDeviceBinding::bind)
    private val viewModel: BindDeviceViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without the arrow, single-outlet mode has no back navigation in the toolbar and offers
        // the logout button instead.
        if (!isSingleOutlet) {
            binding.toolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
        }

        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        binding.saveButton.setClickListener {
            hideKeyboard()
            // Leading and trailing whitespace is trimmed before saving, so " 1234 " is sent as
            // "1234".
            viewModel.save(binding.codeTextInputEditText.editableText.trim().toString())
        }

        binding.logoutButton.setClickListener {
            viewModel.logout()
        }

        binding.logoutButton.isVisible = isSingleOutlet

        binding.codeTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears the field error, so a message from the last save does not stay
                // on screen while the user corrects the code.
                binding.inputLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        binding.codeTextInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The keyboard's Done action behaves like tapping save; returning false below
                // leaves the event unconsumed.
                binding.saveButton.callOnClick()
            }
            false
        }

        // The error view reports whether content should be visible and triggers code regeneration
        // on retry.
        binding.errorView.onRetryListener = { viewModel.generateCode() }
        binding.errorView.onContentVisibilityListener = { value ->
            binding.contentView.isVisible = value
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            loading?.let {
                // Null values are ignored, so the progress view keeps its last state.
                binding.progressStateView.isVisible = it
            }
        }

        // Because the when is used as an expression, the compiler requires a branch for every
        // UiAction subtype, so any new subtype must be handled here.
        viewModel.uiState.observe(viewLifecycleOwner) { uiAction ->
            uiAction?.let { action ->
                when (action) {
                    is UiAction.ShowFieldError -> {
                        when (action.field) {
                            BindDeviceViewModel.Field.CODE -> binding.inputLayout.showFieldError(getString(action.localMessageId))
                        }
                    }
                    is UiAction.ShowMessage -> showErrorMessage(action.errorMessage)
                    UiAction.Success -> {
                        requireActivity().apply {
                            // Success reports RESULT_OK to the caller before finishing. Close,
                            // below, finishes without setting a result here.
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                    UiAction.Close -> {
                        activity?.finish()
                    }
                }.exhaustive
            }
        }

        viewModel.messages.observe(viewLifecycleOwner) { state ->
            state?.let {
                binding.errorView.state = it
            }
        }
    }

    /**
     * This pairs with the text watcher above, which turns the error off again on the next edit.
     */
    private fun TextInputLayout.showFieldError(message: String) {
        error = message
        isErrorEnabled = true
    }
}
