/*
 * Shows the screen where the user enters a code after giving a name and phone number. Both
 * arguments reach the view model as constructor parameters, and the user's code goes to it through
 * validateCode. The fragment observes two streams from the view model: loading, which toggles the
 * progress view, and actions, which shows messages or field errors or closes the activity with
 * RESULT_OK. The keyboard opens once the view is set up and is hidden again before the view is
 * destroyed.
 */
package demo.login

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.ui.binding2.LoginCodeBinding
import app.util.PropertyDelegate
import app.util.hideKeyboard
import app.util.onSingleClick
import app.util.showErrorMessage
import app.util.showKeyboard
import app.util.viewBinding
import app.util.withArguments
import com.google.android.material.textfield.TextInputLayout
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment which displays a validate code screen.
 * @see R.layout.fragment_demo_validate_code
 */
class ValidateCodeFragment : BaseFragment(R.layout.fragment_demo_validate_code) {
    /**
     * Reads the value stored under "NAME_EXTRA". A value of another type throws
     * ClassCastException, and a missing value makes the cast to non-null String fail, so
     * newInstance must always be used to create the fragment.
     */
    private val nameArgument: String by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "NAME_EXTRA"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as String
    }

    /**
     * Same as the name argument but under "PHONE_EXTRA". The key must stay identical to the one
     * written in newInstance.
     */
    private val phoneNumberArgument: String by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "PHONE_EXTRA"
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as String
    }

    /**
     * The parameters go in the order name, then phone number, which matches the first two
     * constructor parameters of ValidateCodeViewModel.
     */
    private val viewModel: ValidateCodeViewModel by viewModel { parametersOf(nameArgument, phoneNumberArgument) }

    private val binding: LoginCodeBinding by viewBinding(LoginCodeBinding::bind)

    /**
     * The keyboard is hidden while the activity and view still exist, so it does not stay open
     * after leaving the screen.
     */
    override fun onDestroyView() {
        (activity)?.hideKeyboard()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        binding.codeTextInputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Any edit clears a previously shown field error, so a stale "wrong length"
                // message vanishes as soon as the user types.
                binding.codeTextInputLayout.isErrorEnabled = false
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })

        // Pressing Done on the keyboard goes through the login button's click handler, so both
        // paths run the same validation. Returning false leaves the editor action unconsumed.
        binding.codeTextInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.loginButton.callOnClick()
            }
            false
        }

        binding.loginButton.onSingleClick {
            hideKeyboard()

            // Surrounding whitespace is trimmed before validation. A code typed as " 1234 " is
            // therefore sent as "1234".
            val code = binding.codeTextInputEditText.editableText.trim().toString()
            viewModel.validateCode(code)
        }

        // Null values are skipped; otherwise the progress view is shown exactly while loading is
        // true.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            isLoading ?: return@observe
            binding.progressStateView.isVisible = isLoading
        }

        viewModel.actions.observe(viewLifecycleOwner) { event ->
            event ?: return@observe
            when (event) {
                is ValidateCodeEvent.ShowMessage -> {
                    showErrorMessage(this@ValidateCodeFragment, event.errorMessage)
                }
                is ValidateCodeEvent.ShowFieldError -> {
                    // The only field is CODE, so every field error lands on the code input layout.
                    when (event.field) {
                        ValidateCodeViewModel.Field.CODE -> {
                            showFieldError(binding.codeTextInputLayout, getString(event.errorResId))
                        }
                    }
                }
                is ValidateCodeEvent.FinishScreen -> {
                    // Setting RESULT_OK before finish lets the activity that started this screen
                    // see that the code was accepted.
                    val activity = requireActivity()
                    activity.setResult(RESULT_OK)
                    activity.finish()
                }
            }
        }

        binding.codeTextInputEditText.showKeyboard()
    }

    /**
     * The error text is set first, then the error display is enabled.
     */
    private fun showFieldError(textInputLayout: TextInputLayout, error: String) {
        textInputLayout.error = error
        textInputLayout.isErrorEnabled = true
    }

    companion object {
        /**
         * Stores name and phone number under the same keys the property delegates read back.
         */
        fun newInstance(
            name: String,
            phoneNumber: String
        ): ValidateCodeFragment {
            return ValidateCodeFragment().withArguments(
                "NAME_EXTRA" to name,
                "PHONE_EXTRA" to phoneNumber
            )
        }
    }
}
