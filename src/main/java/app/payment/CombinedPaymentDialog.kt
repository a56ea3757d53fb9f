/*
 * Shows a dialog that splits a fixed total between cash and card. Text typed in either field goes
 * to the view model, which publishes flags, amounts and one-off events as flows. The dialog
 * renders the flags and amounts, and it reacts to each event by closing, passing the split to the
 * parent fragment or marking a field in error. show must supply both amounts as arguments, because
 * the delegates and the view model's creation read them.
 */
package app.payment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import kz.soldanor.trinity.R
import app.ui.binding2.CashPaymentBinding
import app.util.DecimalInputFilter
import app.util.PropertyDelegate
import app.util.closeDialog
import app.util.formatWithUnit
import app.util.hideKeyboard
import app.util.launchWhenStarted
import app.util.launchWhenStartedWithAction
import app.util.setOnClick
import app.util.viewBinding
import app.util.withArguments
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.ext.getFullName
import kotlin.reflect.KProperty
import java.math.BigDecimal

class CombinedPaymentDialog :
    BaseDialogFragment(R.layout.dialog_combined_payment){
    // Amounts are read from the fragment arguments and must be BigDecimal
    private val totalAmount: BigDecimal by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = TOTAL_EXTRA
        // A missing argument gives null, which passes this type check but fails the non-null cast
        // below, so a missing amount still throws.
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is BigDecimal) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as BigDecimal
    }
    /**
     * The return amount is only used for the first text in onViewCreated; the view model's
     * returnAmount flow replaces it afterwards.
     */
    private val returnAmount: BigDecimal by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = RETURN_EXTRA
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is BigDecimal) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as BigDecimal
    }

    private val binding by viewBinding(CashPaymentBinding::bind)

    /**
     * The lambda runs when the view model is first created, so totalAmount is read from the
     * arguments at that moment and handed to Koin as the constructor parameter.
     */
    private val viewModel: CombinedPaymentViewModel by viewModel {
        parametersOf(totalAmount)
    }

    /**
     * Used only for ShowFieldError events; each cash edit clears a cash error again, while the
     * card error is driven by the cardAmountError flow.
     */
    private fun showError(textInputLayout: TextInputLayout, message: String) {
        textInputLayout.error = message
        textInputLayout.isErrorEnabled = true
    }

    /**
     * The parent fragment must implement this, since the ConfirmPayment branch casts
     * parentFragment to it and throws if it doesn't.
     */
    interface Callback {
        fun onExtraConfirmed(cashAmount: BigDecimal, cardAmount: BigDecimal, returnAmount: BigDecimal)
    }

    companion object {
        private const val TOTAL_EXTRA = "TOTAL_EXTRA"
        private const val RETURN_EXTRA = "RETURN_EXTRA"

        /**
         * Arguments are stored under the private keys that the delegates read; the fragment tag is
         * the class's qualified name.
         */
        fun show(fragmentManager: FragmentManager, totalAmount: BigDecimal, returnAmount: BigDecimal) {
            CombinedPaymentDialog().withArguments(
                TOTAL_EXTRA to totalAmount,
                RETURN_EXTRA to returnAmount
            ).show(fragmentManager, CombinedPaymentDialog::class.getFullName())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.requiredAmountTextView.text = totalAmount.formatWithUnit()
        binding.returnAmountTextView.text = returnAmount.formatWithUnit()

        binding.cashEditText.apply {
            // The += builds a new filter array, so any filters set in the layout are kept
            // alongside the decimal filter.
            filters += DecimalInputFilter()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Runs for every change, including the zero written programmatically when the card
                // amount becomes valid, so the view model also receives that text.
                override fun afterTextChanged(s: Editable?) {
                    binding.cashLayout.isErrorEnabled = false
                    viewModel.setCashAmount(s?.toString())
                }
            })
        }

        binding.cardEditText.apply {
            filters += DecimalInputFilter()
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Unlike the cash watcher, this does not clear the error; the card error is left
                // to the cardAmountError flow.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setCardAmount(s?.toString())
                }
            })
        }

        binding.confirmButton.setOnClick {
            viewModel.onConfirmClicked()
        }
        binding.cancelButton.setOnClick {
            viewModel.onCancelClicked()
        }
        // Idle closes through closeDialog, ConfirmPayment reports the split, ShowFieldError marks
        // one field, and Closed only hides the keyboard.
        viewModel.eventFlow.onEach { state ->
            when (state) {
                is PaymentState.Idle -> closeDialog()
                is PaymentState.ConfirmPayment -> {
                    (parentFragment as Callback).onExtraConfirmed(
                        cashAmount = state.cashAmount,
                        cardAmount = state.cardAmount,
                        returnAmount = state.returnAmount
                    )
                    // Dismissing after the callback means the parent has the amounts before the
                    // dialog goes away.
                    dismiss()
                }
                is PaymentState.ShowFieldError -> {
                    // As a when expression on the enum, this must cover every PaymentType, so
                    // adding a type needs a branch here.
                    val textInputLayout = when (state.field) {
                        CombinedPaymentViewModel.PaymentType.CASH -> binding.cashLayout
                        CombinedPaymentViewModel.PaymentType.CARD -> binding.cardLayout
                    }
                    // state.message is a string resource id resolved here.
                    showError(textInputLayout, getString(state.message))
                }
                PaymentState.Closed -> {
                    hideKeyboard()
                }
            }
        }.launchWhenStarted(viewLifecycleOwner)
        viewModel.isInsufficientAmountVisible.launchWhenStartedWithAction(viewLifecycleOwner) { visible ->
            binding.insufficientAmountTextView.isVisible = visible
        }
        viewModel.isConfirmButtonEnabled.launchWhenStartedWithAction(viewLifecycleOwner) { enabled ->
            binding.confirmButton.isEnabled = enabled
        }
        viewModel.isCashAmountNotEmpty.launchWhenStartedWithAction(viewLifecycleOwner) { isNotEmpty ->
            binding.cashInfoGroup.isVisible = isNotEmpty
        }
        // Replaces the initial return amount with the value the view model recomputes as the
        // amounts change.
        viewModel.returnAmount.launchWhenStartedWithAction(viewLifecycleOwner) { returnAmount ->
            binding.returnAmountTextView.text = returnAmount.formatWithUnit()
        }
        // A valid card amount locks the cash field and resets it to zero
        viewModel.isCardAmountValid.launchWhenStartedWithAction(viewLifecycleOwner) { isValid ->
            binding.cashLayout.isEnabled = !isValid
            // For example, entering a valid card amount disables the cash field and fills it with
            // formatted zero.
            if (isValid) {
                binding.cashEditText.setText(BigDecimal.ZERO.formatWithUnit())
            }
        }
        // A null id both clears the message and turns error display off; a non-null id shows the
        // resolved string.
        viewModel.cardAmountError.launchWhenStartedWithAction(viewLifecycleOwner) { errorRes ->
            binding.cardLayout.error = errorRes?.let { id -> getString(id) }
            binding.cardLayout.isErrorEnabled = errorRes != null
        }
    }
}
