/*
 * Shows a name and phone form, masks phone input, and passes cleaned values to the view model when
 * the login button is pressed or Done is pressed on the phone keyboard. It then reacts to the view
 * model's loading flag and one-shot actions: it closes the activity, shows a message, marks a
 * field invalid or opens code validation. A field's error clears as soon as that field is edited.
 * The switch button turns debug mode off and restarts the app.
 */
package demo.login

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.base.BaseFragment
import app.ui.binding2.FragmentDemoLoginBinding
import app.util.AppPreferences
import app.util.AppRestarter
import app.util.hideKeyboard
import app.util.setSafeOnClickListener
import app.util.showDialog
import app.util.showError
import app.util.showKeyboard
import app.util.viewBinding
import com.google.android.material.textfield.TextInputLayout
import kz.soldanor.trinity.R
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DemoLoginFragment : BaseFragment(R.layout.fragment_demo_login) {

  private val viewModel: DemoLoginViewModel by viewModel()
  private val preferences: AppPreferences by inject()

  /**
   * The predefined mask is only a starting value, because setMask in onViewCreated replaces it
   * with the underscore template after the watcher is installed.
   */
  private val phoneFormatter = MaskFormatWatcher(MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER))

  private val binding by viewBinding(FragmentDemoLoginBinding::bind)

  /**
   * Hides the keyboard while the view still exists, and skips this if the fragment is already
   * detached from its activity.
   */
  override fun onDestroyView() {
    activity?.let { hideKeyboard(it) }
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.nameEditText.addTextChangedListener(object : TextWatcher {

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(s: Editable?) {
        // Any edit hides an error set through setFieldError, so a stale validation message
        // vanishes once the user starts typing.
        binding.nameLayout.isErrorEnabled = false
      }
    })

    binding.phoneEditText.addTextChangedListener(object : TextWatcher {

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(s: Editable?) {
        binding.phoneLayout.isErrorEnabled = false
      }
    })

    phoneFormatter.installOn(binding.phoneEditText)
    // Each underscore is a digit slot, so the field fills as "+7 (___) ___ __ __". A terminated
    // mask accepts no input after the last slot.
    phoneFormatter.setMask(MaskImpl.createTerminated(UnderscoreDigitSlotsParser().parseSlots("+7 (___) ___ __ __")))

    binding.phoneEditText.setOnEditorActionListener(this::onPhoneEditorAction)

    binding.loginButton.setSafeOnClickListener {
      hideKeyboard(this)
      val name = binding.nameEditText.editableText.trim().toString()
      // Strips the mask's spaces and brackets, so "+7 (701) 234 56 78" becomes "+77012345678".
      val phone = binding.phoneEditText.editableText.trim().toString()
        .filter { it.isDigit() || it == '+' }

      // A result of one character or less, such as a lone "+", is sent as an empty string so the
      // validator treats it as no phone.
      viewModel.login(name, phone.takeIf { it.length > 1 } ?: "")
    }

    binding.switchButton.setSafeOnClickListener {
      preferences.setDebugMode(false)

      hideKeyboard(this)

      AppRestarter.restart(requireActivity())
    }

    viewModel.loading.observe(viewLifecycleOwner) {
      if (it == null) return@observe
      // A null value is ignored. true shows the progress overlay and false removes it from layout.
      binding.progressStateView.visibility = if (it) View.VISIBLE else View.GONE
    }
    // The view model emits actions through a single-fire event, so each action is handled once and
    // is not replayed on rotation.
    viewModel.actions.observe(viewLifecycleOwner) { action ->
      if (action == null) return@observe

      when (action) {
        is LoginAction.Finish -> {
          requireActivity().apply {
            // RESULT_OK tells the activity's caller that the demo login finished.
            setResult(Activity.RESULT_OK)
            finish()
          }
        }
        is LoginAction.ShowMessage -> {
          showError(this, action.errorMessage)
        }
        is LoginAction.ShowFieldError -> {
          
          // The when covers both enum values, so the view model decides which input shows the
          // error.
          val layout = when (action.field) {
            DemoLoginViewModel.FormField.NAME -> binding.nameLayout
            DemoLoginViewModel.FormField.PHONE -> binding.phoneLayout
          }
          layout.setFieldError(getString(action.errorResId))
        }
        is LoginAction.ShowValidateScreen -> {
          val fragment = ValidateCodeFragment.newInstance(action.name, action.phone)
          // Uses the activity's fragment manager. If the fragment is detached, the safe calls skip
          // showing the dialog.
          activity?.supportFragmentManager?.showDialog(fragment = fragment)
        }
      }
    }

    showKeyboard(binding.nameEditText)
  }

  private fun onPhoneEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // Done on the phone keyboard takes the same path as tapping the button. Returning false
      // leaves the event unconsumed, so default handling still runs.
      binding.loginButton.callOnClick()
    }

    return false
  }

  private fun TextInputLayout.setFieldError(error: String) {
    this.error = error

    // The text watchers reset this flag to false on the next edit.
    this.isErrorEnabled = true
  }
}
