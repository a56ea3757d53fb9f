/*
 * Shows a consignment acceptance's amount, what is already paid and what is still owed, and passes
 * the amount typed now to PaymentConsignmentViewModel. The view model is built from the acceptance
 * id in the arguments, so the dialog has to be opened through show(). Three flows fill the
 * read-only fields, and the messages stream decides what happens next: closing, a field error, or
 * a child dialog. The confirm dialog and the deposit dialog call back through onPositiveClick and
 * onDepositAmountChanged, which return control to the view model.
 */
package acceptancepayment.ui

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.asLiveData
import app.base.BaseDialogFragment
import app.deposit.DepositDialogFragment
import app.util.PropertyDelegate
import app.util.exhaustive
import app.util.formatAmount
import app.util.hideKeyboard
import app.util.onClick
import app.util.showMessage
import app.util.viewBinding
import app.util.withArguments
import dialog.QuestionDialogFragment
import java.math.BigDecimal
import kotlin.reflect.KProperty
import kz.soldanor.trinity.R
import app.ui.binding2.PaymentBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Payment to the supplier for a consignment acceptance: shows the consignment amount, what is
 * already paid and what is left, and takes the amount paid now.
 */
class PaymentDialogFragment : BaseDialogFragment(R.layout.dialog_consignment_payment),
    QuestionDialogFragment.Listener,
    DepositDialogFragment.Listener {

    /**
     * Read lazily from the arguments on first use. A non-String value throws the
     * ClassCastException below, and a missing value also fails at the final cast.
     */
    private val acceptanceId: String by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(ACCEPTANCE_ID_EXTRA)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $ACCEPTANCE_ID_EXTRA has different class type")
        }
        value as String
    }

    /**
     * Koin passes acceptanceId as the creation parameter, so the first access to viewModel also
     * reads the argument.
     */
    private val viewModel: PaymentConsignmentViewModel by viewModel { parametersOf(acceptanceId) }
    private val binding: PaymentBinding by viewBinding(PaymentBinding::bind)

    /**
     * Implemented by the parent fragment; called once the payment is saved.
     */
    interface Listener {
        fun onBackAction()
    }

    private fun dismissDialog() {
        hideKeyboard(this@PaymentDialogFragment)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setOnMenuItemClickListener {
                viewModel.onActionClicked(it.itemId)
                true
            }
            sumPaymentTextInputEditText.doAfterTextChanged { viewModel.onAmountChanged(it) }
            payButton?.onClick {
                // The old error is cleared before each check, so a message from an earlier attempt
                // does not stay if this one passes.
                sumPaymentTextInputLayout.error = null
                viewModel.validateAndSave(sumPaymentTextInputEditText.editableText.trim().toString())
            }
            cancelButton?.onClick { dismissDialog() }
        }

        // asLiveData with viewLifecycleOwner stops these updates once the view is destroyed, while
        // the dialog object can live on.
        viewModel.initialAmountFlow.asLiveData().observe(viewLifecycleOwner) {
            binding.sumConsignmentInputEditText.setText(it)
        }
        viewModel.paymentAmountFlow.asLiveData().observe(viewLifecycleOwner) {
            binding.paidInputEditText.setText(it.formatAmount())
        }
        viewModel.debtAmountFlow.asLiveData().observe(viewLifecycleOwner) {
            binding.debtInputEditText.setText(it)
        }

        // A null effect is ignored, so nothing is shown twice for an empty value.
        viewModel.messages.observe(viewLifecycleOwner) { effect ->
            if (effect == null) return@observe
            when (effect) {
                is ScreenEffect.Loading -> dismissDialog()
                is ScreenEffect.CloseScreen -> dismissDialog()
                is ScreenEffect.CloseScreenSuccess -> {
                    (parentFragment as? Listener)?.onBackAction()
                    // The parent is told first and the dialog is dismissed after it.
                    dismissDialog()
                }
                is ScreenEffect.ShowErrorMessage -> showMessage(this, effect.errorMessage)
                is ScreenEffect.ShowFieldError -> {
                    // A non-empty server message takes priority. An empty one falls back to the
                    // local string resource.
                    binding.sumPaymentTextInputLayout.error =
                        effect.remoteMessage.ifEmpty { getString(effect.localMessage) }
                }
                // The cashbox holds enough: the payment is saved once the cashier confirms it.
                is ScreenEffect.ShowWithdrawScreen -> QuestionDialogFragment.newInstance(
                    childFragmentManager,
                    R.string.pay_supplier_question,
                    R.string.payment,
                    content = effect.amount.formatAmount()
                )
                // Not enough cash: the missing amount is deposited first, then the amount is
                // checked again.
                is ScreenEffect.ShowRequestDepositScreen -> DepositDialogFragment.show(
                    childFragmentManager,
                    shouldDeposit = true
                )
            }.exhaustive
        }
    }

    /**
     * Called when the cashier confirms in the question dialog opened for ShowWithdrawScreen.
     */
    override fun onPositiveClick(payload: Any?) {
        viewModel.confirmSave()
    }

    override fun onDepositAmountChanged(index: Int, amount: BigDecimal) {
        // After a deposit, the index and amount are ignored and the view model checks the typed
        // amount again.
        viewModel.validateCurrentAmount()
    }

    companion object {
        private const val ACCEPTANCE_ID_EXTRA = "ACCEPTANCE_ID_EXTRA"

        /**
         * Sets the argument that acceptanceId reads. No tag is given, so calling this twice opens
         * two dialogs.
         */
        fun show(fragmentManager: FragmentManager, acceptanceId: String) {
            PaymentDialogFragment().withArguments(
                ACCEPTANCE_ID_EXTRA to acceptanceId
            ).show(fragmentManager, null)
        }
    }
}
