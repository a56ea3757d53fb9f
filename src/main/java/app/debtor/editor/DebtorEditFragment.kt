package app.debtor.editor

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import app.debt.repayment.DebtRepaymentFragment
import app.debt.search.DebtNavigator
import app.util.PropertyDelegate
import app.util.exhaustive
import app.util.fragmentViewBinding
import app.util.hideKeyboard
import app.util.showKeyboard
import app.util.showToast
import app.util.withArguments
import com.google.android.material.textfield.TextInputLayout
import debt.payment.ui.DebtPaymentFragment
import kz.soldanor.trinity.R
import app.ui.binding2.PersonFormBinding

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.parser.UnderscoreDigitSlotsParser
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

class DebtorEditFragment : BaseFragment(R.layout.fragment_create_or_edit_debtor) {

    /**
     * Null when the hosting activity is not a DebtNavigator, so every navigation call below is
     * skipped in that case.
     */
    private val host by lazy { activity as? DebtNavigator }

    // Reads the id from the fragment arguments; a missing value fails on the cast.
    private val debtorId: String by PropertyDelegate<Fragment, String> { thisRef, _ ->
        val value = thisRef.arguments?.get(EXTRA_DEBTOR_ID)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $EXTRA_DEBTOR_ID has different class type")
        }
        value as String
    }

    /**
     * Created on first access and passes debtorId as its constructor parameter. The empty string
     * from newInstance's default reaches the view model unchanged.
     */
    private val viewModel: DebtorEditViewModel by lazy {
        getViewModel<DebtorEditViewModel>(null) {
            parametersOf(debtorId)
        }
    }

    private val binding by fragmentViewBinding(PersonFormBinding::bind)
    /**
     * This first mask is replaced in onViewCreated before the user can type.
     */
    private val phoneMask: MaskFormatWatcher = MaskFormatWatcher(MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER))

    companion object {
        private const val EXTRA_DEBTOR_ID = "DEBTOR_ID_EXTRA"

        // The default empty id puts the screen in create mode. onPrepareOptionsMenu relies on that
        // empty value to hide the debt and receipt items.
        fun newInstance(debtorId: String = ""): DebtorEditFragment {
            return DebtorEditFragment().withArguments(EXTRA_DEBTOR_ID to debtorId)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> submit()

            // Both navigation items use the id of the debtor currently held in viewModel.errors,
            // not debtorId. They do nothing until that value has loaded.
            R.id.viewPayOffDebts -> {
                viewModel.errors.value?.let { debtor ->
                    host?.navigate(DebtRepaymentFragment.newInstance(debtor.id), true)
                }
            }

            R.id.viewReceipts -> {
                viewModel.errors.value?.let { debtor ->
                    host?.navigate(DebtPaymentFragment.newInstance(debtor.id), true)
                }
            }
        }
        // Returns true even for item ids not listed, so the call is reported as handled.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_debtor_create, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Shows the two navigation items only for an existing debtor. For example, newInstance()
        // with no id hides them.
        menu.findItem(R.id.viewPayOffDebts)?.isVisible = debtorId.isNotEmpty()
        menu.findItem(R.id.viewReceipts)?.isVisible = debtorId.isNotEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        host?.showError(getString(R.string.debtor))
        setHasOptionsMenu(true)

        phoneMask.installOn(binding.phoneTextInputEditText)
        // Swaps in a fixed "+7" template where each underscore is a digit slot. A full entry
        // displays as "+7 (701) 123 45 67".
        phoneMask.setMask(
            MaskImpl.createTerminated(
                UnderscoreDigitSlotsParser()
                    .parseSlots("+7 (___) ___ __ __")
            )
        )

        // Typing in a field clears the error shown on its layout. Document number and description
        // never receive errors, so they have no listener.
        binding.nameTextInputEditText.addTextChangedListener(afterTextChanged = {
            binding.nameTextInputLayout.isErrorEnabled = false
        })
        binding.iinTextInputEditText.addTextChangedListener(afterTextChanged = {
            binding.iinTextInputLayout.isErrorEnabled = false
        })
        binding.phoneTextInputEditText.addTextChangedListener(afterTextChanged = {
            binding.phoneTextInputLayout.isErrorEnabled = false
        })
        binding.descriptionTextInputEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
            }
            // Returning false lets the keyboard's default handling of the done action still run
            // after submit.
            return@setOnEditorActionListener false
        }

        // Every non-null debtor emitted overwrites all five fields, including any text the user
        // has already typed.
        viewModel.errors.observe(viewLifecycleOwner) {
            it?.let { debtor ->
                binding.nameTextInputEditText.setText(debtor.name)
                binding.iinTextInputEditText.setText(debtor.iin)
                binding.documentNumberTextInputEditText.setText(debtor.documentNumber)
                binding.descriptionTextInputEditText.setText(debtor.description)
                binding.phoneTextInputEditText.setText(debtor.phone)
            }
        }

        viewModel.saving.observe(viewLifecycleOwner) {
            it?.let { isSaving ->
                binding.progressStateView.isVisible = isSaving
            }
        }

        // ShowFieldError marks one layout, ShowMessage shows a toast, and None closes the screen
        // through the back-press path.
        viewModel.state.observe(viewLifecycleOwner) {
            it?.let { action ->
                when (action) {
                    is UiEvent.ShowFieldError -> {
                        // Only name, IIN and phone can be targeted. The when must cover every
                        // DebtorField value it is given.
                        val layout = when (action.field) {
                            DebtorField.NAME -> binding.nameTextInputLayout
                            DebtorField.IIN -> binding.iinTextInputLayout
                            DebtorField.PHONE -> binding.phoneTextInputLayout
                        }
                        layout.setFieldError(getString(action.errorResId))
                    }

                    is UiEvent.ShowMessage -> {
                        context?.showToast(getString(action.messageResId))
                    }

                    is UiEvent.None -> activity?.onBackPressed()
                }.exhaustive
            }
        }

        // Focuses the name field and opens the keyboard as soon as the form is shown.
        binding.nameTextInputEditText.showKeyboard()
    }

    override fun onDestroyView() {
        // Runs before super so the keyboard is hidden while the view still exists.
        activity?.hideKeyboard()
        super.onDestroyView()
    }

    /**
     * Reached from the save menu item and from the done key on the description field. Validation
     * results come back through viewModel.state, not as a return value.
     */
    private fun submit() {
        hideKeyboard()

        // Each value is trimmed of surrounding whitespace but otherwise sent as typed. An empty
        // field becomes "".
        val name = binding.nameTextInputEditText.editableText.trim().toString()
        val iin = binding.iinTextInputEditText.editableText.trim().toString()
        val documentNumber = binding.documentNumberTextInputEditText.editableText.trim().toString()
        // Keeps only digits and '+'; a lone "+" or nothing counts as no phone.
        val phone = binding.phoneTextInputEditText.editableText.trim().toString()
            .filter { it.isDigit() || it == '+' }
            .toString()
            .let { if (it.length > 1) it else "" }
        val description = binding.descriptionTextInputEditText.editableText.trim().toString()

        // The trimmed name is passed as the fio argument.
        viewModel.save(
            fio = name,
            iin = iin,
            documentNumber = documentNumber,
            phone = phone,
            description = description
        )
    }

    /**
     * Sets the message first, then turns on the error display for this layout. The text listeners
     * above switch the display off again on the next edit.
     */
    private fun TextInputLayout.setFieldError(message: String) {
        error = message
        isErrorEnabled = true
    }
}
