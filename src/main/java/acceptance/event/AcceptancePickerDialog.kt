/*
 * Shows a form for an acceptance and passes each user action to CreateAcceptanceViewModel, which
 * is built with the acceptance id from the arguments, or null. The view model's state fills the
 * form when an existing acceptance loads. Its actions decide what happens next: closing, handing
 * the new id to the parent, asking for confirmation, opening a deposit, or marking a field with an
 * error. A deposit made in the child DepositDialogFragment comes back through
 * onDepositAmountChanged, which repeats the save.
 */
package acceptance.event

import acceptance.AcceptanceType
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.data.TitledValue
import app.deposit.DepositDialogFragment
import app.ui.binding2.AcceptanceFormBinding
import app.util.DialogDismisser
import app.util.formatWithUnit
import app.util.setOnClick
import app.util.showErrorMessage
import app.util.showToast
import app.util.viewBinding
import app.util.withArguments
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.math.BigDecimal
import kz.soldanor.trinity.R
import kz.soldanor.trinity.supplier.model.Supplier
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.ext.getFullName

/**
 * Creates an acceptance document (supplier, document number, type, amount), or edits the one
 * whose id is passed. A new acceptance is handed to the parent fragment, when it is a Listener,
 * so its products can be filled in.
 */
class AcceptancePickerDialog : BaseDialogFragment(R.layout.dialog_acceptance_create),
    DepositDialogFragment.Listener {

    private val binding: AcceptanceFormBinding by viewBinding(AcceptanceFormBinding::bind)
    /**
     * The id, or null when none was passed, is the view model's parameter. Null means a new
     * acceptance.
     */
    private val viewModel: CreateAcceptanceViewModel by viewModel {
        parametersOf(arguments?.getString(ACCEPTANCE_ID_EXTRA))
    }

    /**
     * Hides the keyboard before the dialog pauses, so it does not stay on screen after the dialog
     * closes.
     */
    override fun onPause() {
        DialogDismisser.hideKeyboard(this)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Suggestions are TitledValue<Supplier> items. The list is refilled from searchSuppliers
        // when the user types.
        val supplierAdapter = ArrayAdapter<TitledValue<Supplier>>(requireContext(), R.layout.item_auto_complete_dropdown)
        binding.supplierAutoCompleteTextView.setAdapter(supplierAdapter)
        binding.supplierAutoCompleteTextView.doAfterTextChanged { text ->
            val query = text?.toString()?.trim().orEmpty()
            // Typing clears an earlier supplier error and sends the trimmed text, possibly empty,
            // to the view model on every change.
            binding.supplierEditText.error = null
            viewModel.onSearchQueryChanged(query)
            // Only rebuild the suggestions while the user is typing, not when a suggestion is
            // picked or the form is filled.
            if (binding.supplierAutoCompleteTextView.isPerformingCompletion.not() && query.isNotEmpty()) {
                supplierAdapter.clear()
                supplierAdapter.addAll(viewModel.searchSuppliers(query))
            }
        }

        // Switching the type shows or hides the day count field. The call below sets the starting
        // state, because the listener only fires on a change.
        binding.acceptanceTypeRadioGroup.setOnCheckedChangeListener { _, _ -> updateConsignmentVisibility() }
        updateConsignmentVisibility()

        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.cancelButton.setOnClick { dismiss() }
        // All four field errors are cleared first, so only errors from this save are shown; the
        // view model reports new ones as ShowFieldError. Every field is sent as trimmed text,
        // empty when missing, and the dialog does no parsing itself.
        binding.saveButton.setOnClick {
            binding.supplierEditText.error = null
            binding.amountEditText.error = null
            binding.consignmentDayCountEditText.error = null
            binding.documentNumberEditText.error = null
            viewModel.save(
                CreateAcceptanceViewModel.SaveCommand(
                    documentNumber = binding.documentNumberInputEditText.text?.toString()?.trim().orEmpty(),
                    supplier = binding.supplierAutoCompleteTextView.text?.toString()?.trim().orEmpty(),
                    amount = binding.amountInputEditText.text?.toString()?.trim().orEmpty(),
                    dayCount = binding.consignmentDayCountInputEditText.text?.toString()?.trim().orEmpty(),
                    type = selectedType(),
                    isWithoutPay = binding.withoutPaymentCheckBox.isChecked
                )
            )
        }

        // Null means nothing has loaded yet and is skipped. Checking a radio button fires the type
        // listener, so the day count field follows the loaded type.
        viewModel.state.observe(viewLifecycleOwner, FunctionObserver { detail ->
            detail ?: return@FunctionObserver
            val acceptance = detail.acceptance
            viewModel.searchSuppliers(detail.supplier.name)
            binding.supplierAutoCompleteTextView.setText(detail.supplier.name, false)
            binding.documentNumberInputEditText.setText(acceptance.documentNumber.orEmpty())
            // toPlainString avoids exponent form, so 1E+3 is shown as 1000.
            binding.amountInputEditText.setText(acceptance.amount.toPlainString())
            binding.consignmentDayCountInputEditText.setText(acceptance.dayCount.toString())
            binding.withoutPaymentCheckBox.isChecked = acceptance.isWithoutPay
            binding.acceptanceTypeRadioGroup.check(
                if (acceptance.type == AcceptanceType.CONSIGNMENT) R.id.consignmentRadioButton else R.id.defaultRadioButton
            )
        })

        // A null action is ignored, and effects not listed fall to the else branch and do nothing.
        viewModel.actions.observe(viewLifecycleOwner, FunctionObserver { action ->
            val effect = action ?: return@FunctionObserver
            when (effect) {
                is ScreenEffect.Dismiss, is ScreenEffect.Back -> dismiss()
                is ScreenEffect.ShowAcceptanceProductsScreen -> {
                    // If the parent is not a Listener, the id is dropped and the dialog still
                    // closes.
                    val acceptanceId = effect.acceptanceId
                    (parentFragment as? Listener)?.onAcceptancePicked(acceptanceId)
                    dismiss()
                }
                is ScreenEffect.ShowDepositScreen -> {
                    // Both confirmation effects show the amount with its unit, and confirmSave
                    // runs only when the user answers yes.
                    confirmSave(getString(R.string.acceptance_refund_confirm, effect.amount.formatWithUnit()))
                }
                is ScreenEffect.ShowRequestDepositScreen -> {
                    confirmSave(getString(R.string.acceptance_pay_confirm, effect.amount.formatWithUnit()))
                }
                is ScreenEffect.ShowWithdrawScreen -> {
                    // Not enough cash: a deposit is made first, then the same save is run again.
                    requireContext().showToast(getString(R.string.acceptance_not_enough_cash, effect.amount.formatWithUnit()))
                    // Shown on childFragmentManager, so this dialog is the deposit dialog's parent
                    // fragment.
                    DepositDialogFragment.show(childFragmentManager, shouldDeposit = true)
                }
                is ScreenEffect.ShowError -> showErrorMessage(effect.errorMessage)
                is ScreenEffect.ShowFieldError -> {
                    val fieldError = effect
                    // The field decides which input layout gets the message. The remote message is
                    // used unless it is empty; then the local string resource is used.
                    val layout = when (fieldError.field) {
                        ErrorField.SUPPLIER -> binding.supplierEditText
                        ErrorField.CONSIGNMENT_DAY_COUNT -> binding.consignmentDayCountEditText
                        ErrorField.AMOUNT -> binding.amountEditText
                        ErrorField.DOCUMENT_NUMBER -> binding.documentNumberEditText
                    }
                    layout.error = fieldError.remoteMessage.ifEmpty { getString(fieldError.localMessage) }
                }
                is ScreenEffect.ShowMessage -> showToast(effect.errorResId)
                else -> Unit
            }
        })
    }

    /**
     * Index and amount are not used; only the fact that a deposit was reported matters here.
     */
    override fun onDepositAmountChanged(index: Int, amount: BigDecimal) {
        viewModel.resubmitSave()
    }

    /**
     * Anything other than the consignment button counts as NORMAL, including no selection at all.
     */
    private fun selectedType(): AcceptanceType =
        if (binding.acceptanceTypeRadioGroup.checkedRadioButtonId == R.id.consignmentRadioButton) {
            AcceptanceType.CONSIGNMENT
        } else {
            AcceptanceType.NORMAL
        }

    private fun updateConsignmentVisibility() {
        binding.consignmentDayCountEditText.isVisible = selectedType() == AcceptanceType.CONSIGNMENT
    }

    /**
     * No only closes this alert and leaves the form open for changes. Yes asks the view model to
     * go on with the save.
     */
    private fun confirmSave(message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(R.string.yes) { dialog, _ ->
                viewModel.confirmSave()
                dialog.dismiss()
            }
            .show()
    }

    interface Listener {
        fun onAcceptancePicked(acceptanceId: String)
    }

    companion object {
        private const val ACCEPTANCE_ID_EXTRA = "ACCEPTANCE_ID_EXTRA"

        /**
         * Without an id a new acceptance is created. Pass a fragment's childFragmentManager, so
         * that fragment receives the new acceptance.
         */
        fun show(fragmentManager: FragmentManager, acceptanceId: String? = null) {
            // The tag is the class's full name. The id argument is stored even when it is null,
            // and the view model then receives null.
            AcceptancePickerDialog()
                .withArguments(ACCEPTANCE_ID_EXTRA to acceptanceId)
                .show(fragmentManager, AcceptancePickerDialog::class.getFullName())
        }
    }
}
