/*
 * Runs a login screen that hands the form, its buttons and a language dropdown to LoginViewModel,
 * and routes saved-credential flows through SmartLockViewModel. The credential helper emits
 * AuthEvent.StartIntent with request code 1 or 2. The fragment launches the matching launcher,
 * whose result goes back to onActivityResult with that same code. Observers on loading, types,
 * selectedType and events drive the progress view, the dropdown contents, its text and icon, and
 * the outcome of a login. onStart asks for stored credentials each time the screen starts.
 */
package app.emailentry

import android.app.Activity
import android.content.IntentSender
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.widget.addTextChangedListener
import com.google.android.material.textfield.TextInputLayout
import kz.soldanor.trinity.R
import app.ui.binding2.FragmentLoginBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.auth.di.AuthEvent
import app.auth.di.SmartLockViewModel
import app.base.BaseFragment
import app.log.Log
import app.util.AppPreferences
import app.util.AppRestarter
import app.util.DialogDismisser
import app.locale2.LocaleManager
import app.language.AppLanguage
import app.data.TitledValue
import app.util.exhaustive
import app.util.onClick
import app.util.openFragment
import app.util.showToast
import app.util.toast
import app.util.viewBinding
import login.LoginEvent
import login.LoginViewModel

class LoginFragment : BaseFragment(R.layout.fragment_login) {

    private val viewModel: LoginViewModel by viewModel()

    private val repository: AppPreferences by inject()

    /**
     * Lazy because requireContext throws before the fragment is attached, so the helper is built
     * on first use inside onViewCreated or a launcher callback.
     */
    private val credentialHelper by lazy { SmartLockViewModel(requireContext()) }

    private val binding by viewBinding(FragmentLoginBinding::bind)

    /**
     * Registered as a field initializer so registration happens before the fragment is started.
     * Code 1 here and code 2 below must match the requestCode branches in the StartIntent handler.
     */
    private val credentialPickerLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        credentialHelper.onActivityResult(1, it.resultCode, it.data)
    }

    private val credentialSaveLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
        credentialHelper.onActivityResult(2, it.resultCode, it.data)
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Language dropdown, the picked item is passed on to the viewmodel
        val adapter = ArrayAdapter<TitledValue<AppLanguage>>(requireContext(), R.layout.item_auto_complete_dropdown).apply {
            binding.languageAutoCompleteTextView.setAdapter(this)
            // A pick stores the language in the view model and then recreates the host activity,
            // so the whole screen is rebuilt under the new choice.
            binding.languageAutoCompleteTextView.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectType(getItem(position)?.data as AppLanguage?)
                activity?.let { ActivityCompat.recreate(it) }
            }
        }
        binding.languageAutoCompleteTextView.setDropDownBackgroundResource(R.color.colorWhite)


        // Below are the field onTextChange triggers to hide the error UI whenever the user types
        // on any input
        binding.emailTextInputEditText.addTextChangedListener(
            onTextChanged = { _, _, _, _ -> },
            beforeTextChanged = { _, _, _, _ -> },
            afterTextChanged = { binding.emailTextInputLayout.isErrorEnabled = false }
        )

        binding.passwordTextInputEditText.addTextChangedListener(
            onTextChanged = { _, _, _, _ -> },
            beforeTextChanged = { _, _, _, _ -> },
            afterTextChanged = { binding.passwordTextInputLayout.isErrorEnabled = false }
        )

        // Additionally we simulate hitting the login button upon clicking imeDone on the soft
        // keyboard
        binding.passwordTextInputEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Done acts as a click on the login button. It returns false, so the event is not
                // consumed and the default editor action still runs.
                EditorInfo.IME_ACTION_DONE -> {
                    binding.loginButton.callOnClick()
                    false
                }
                else -> false
            }
        }

        // Focusing the password field clears it and brings back the visibility toggle
        binding.passwordTextInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.passwordTextInputEditText.setText("")
                // Undoes the END_ICON_NONE that a received credential sets, so the user can reveal
                // what they type.
                binding.passwordTextInputLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            }
        }

        // Local helper that sets the message and then turns the error display on. Typing in either
        // field turns it off again.
        fun showError(layout: TextInputLayout, message: String) {
            layout.error = message
            layout.isErrorEnabled = true
        }

        // Hides the keyboard first, then sends the raw, untrimmed field text. The rememberMe flag
        // is false from the login button and true from the proxy button.
        fun attemptLogin(rememberMe: Boolean) {
            DialogDismisser.hideKeyboard(this)
            viewModel.login(binding.emailTextInputEditText.editableText.toString(),
                    binding.passwordTextInputEditText.editableText.toString(), rememberMe)
        }

        // When user clicks login button, perform the login sequence
        binding.loginButton.onClick {
            attemptLogin(false)
        }

        binding.proxyButton.onClick {
            attemptLogin(true)
        }

        binding.demoLoginButton.onClick {
            // The debug flag is written before AppRestarter.restart, so the flag is already stored
            // when the restart begins.
            repository.setDebugMode(true)
            AppRestarter.restart(requireActivity())
        }

        // Clicking on Forgot Password will open the Email Entry Fragment to start password recovery
        // sequence
        binding.forgetPasswordButton.onClick {
            activity?.supportFragmentManager?.openFragment(fragment = EmailEntryFragment())
        }

        // Create a spannable string builder to convert a simple plain text into text with underline
        // style
        binding.forgetPasswordButton.text = SpannedString(SpannableStringBuilder().apply {
            val st = UnderlineSpan()
            // The length is captured before the append, which is 0 on a fresh builder. With a
            // 15-character label, the span covers exactly 0 to 15.
            val l = length
            append(getString(R.string.forget_password))
            setSpan(st, l, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        })

        credentialHelper.state.observe(viewLifecycleOwner, {
            when (it) {
                is AuthEvent.StartIntent -> {
                    // Any request code other than 1 or 2 is ignored. A SendIntentException is only
                    // logged, and the screen stays as it is.
                    try {
                        when (it.requestCode) {
                            1 -> {
                                credentialPickerLauncher.launch(
                                    IntentSenderRequest.Builder(it.intentSender).build())
                            }
                            2 -> {
                                credentialSaveLauncher.launch(
                                    IntentSenderRequest.Builder(it.intentSender).build())
                            }
                        }
                    } catch (e: IntentSender.SendIntentException) {
                        Log.logThrowable(e)
                    }
                }
                is AuthEvent.ReceiveCredential -> {
                    // A null credential leaves id and password null, and TextView shows null text
                    // as empty.
                    val id = it.credential?.id
                    val password = it.credential?.password
                    binding.emailTextInputEditText.setText(id)
                    binding.passwordTextInputEditText.setText(password)

                    // Hide the visibility toggle while a saved password is filled in
                    binding.passwordTextInputLayout.endIconMode =
                            TextInputLayout.END_ICON_NONE
                    // Auto sign-in goes through the same click path, so it logs in with rememberMe
                    // set to false.
                    if (it.autoSignIn) {
                        binding.loginButton.callOnClick()
                    }
                }
                is AuthEvent.ShowToast -> {
                    showToast(it.messageResId)
                }
            }
        }).exhaustive

        // Below are the basic observers for the ViewModel values, once the request is running the
        // progress will be shown, otherwise it would be hidden
        viewModel.loading.observe(viewLifecycleOwner, {
            // Null values are skipped, so the progress view keeps its last visibility.
            it?.let {
                binding.progressStateView.visibility = if (it) View.VISIBLE else View.GONE
            }
        })
        viewModel.types.observe(viewLifecycleOwner, {
            it?.let {
                // Clearing before adding replaces the list rather than appending duplicates.
                adapter.clear()
                adapter.addAll(it)
            }
        })
        viewModel.selectedType.observe(viewLifecycleOwner, {
            // With no selection the text is empty and the icon resource is 0. The false argument
            // sets the text without filtering the dropdown.
            binding.languageAutoCompleteTextView.setText(it?.displayName ?: "", false)
            binding.languageTextInputLayout.setEndIconDrawable(it?.iconResId ?: 0)
        })
        // And for the events, success finishes the activity while errors are shown to the user
        viewModel.events.observe(viewLifecycleOwner, {
            when (it) {
                is LoginEvent.Success -> requireActivity().apply {
                    // Reports RESULT_OK to whatever started the activity, then closes it.
                    setResult(Activity.RESULT_OK)
                    finish()

                    // We'll only bother to save a credential if this remember me has been checked
                    if (binding.rememberMeCheckBox.isChecked) {
                        // The credential is saved only when the checkbox is ticked, using the
                        // field text as it stands at this point.
                        credentialHelper.saveCredential(
                            binding.emailTextInputEditText.editableText.toString(),
                            binding.passwordTextInputEditText.editableText.toString())
                    }
                }
                is LoginEvent.ShowMessage -> {
                    context?.let { c ->
                        val message = if (it.message.isNotEmpty()) it.message else getString(it.messageResId)
                        c.toast(message)
                    }
                }
                is LoginEvent.ShowFieldError -> {
                    // The two input fields are picked from the enum, so the event says which
                    // layout shows the error.
                    val field = when (it.field) {
                        LoginViewModel.InputField.EMAIL -> binding.emailTextInputLayout
                        LoginViewModel.InputField.PASSWORD -> binding.passwordTextInputLayout
                    }

                    // The error string is resolved through the localized context
                    showError(field, LocaleManager.createLocalizedContext(requireContext())
                        .getString(it.errorResId))
                }
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // This runs on every start, not only the first one, so returning to the screen asks for
        // stored credentials again.
        credentialHelper.requestCredentials()
    }
}
