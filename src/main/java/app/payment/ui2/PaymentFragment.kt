/*
 * Takes a repayment amount and a xin value, hands every button, numpad and keyboard action to
 * DebtRepayViewModel, and renders the PaymentEvent stream it sends back. Input flows from the
 * trimmed paid and xin getters into view model calls. The view model answers through events, which
 * onEvent turns into field updates or an opened payment dialog. Each dialog reports back through
 * one of the listener overrides, which calls the view model again. The ticket and debtor ids must
 * be in the arguments, so the fragment is built through newInstance.
 */
package app.payment.ui2

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.base.BaseFragment
import app.common.EllaTixPaymentTransaction
import app.data.KeypadKey
import app.payment.ui.ValteRenPaymentDialog
import app.payment4.GarroroPaymentChoiceDialog
import app.sale.payment.PrintPaymentDialog
import app.ticket3.TicketDialog
import app.cashlesspayment.ui.SelectCashlessPaymentDialog
import app.ui.binding2.FragmentDebtRepayBinding
import app.util.DecimalInputFilter
import app.util.extra
import app.util.formatAmount
import app.util.hideKeyboard
import app.util.onClick
import app.util.showErrorToast
import app.util.showKeyboard
import app.util.viewBinding
import app.util.withArguments
import app.wiring.NotIntegratedPaymentDialog
import dialog.QuestionDialogFragment
import elvonia.ElvoNiaDialog
import fenmerio.FenmeRioDialog
import garroro.GarroroPaymentProcessDialog
import garvelin.GarvelinPaymentDialog
import java.math.BigDecimal
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import kz.soldanor.trinity.entity.FenmeRioType
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import m4bank.EllaTixDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import payment2.GarroroPaymentDialog

/**
 * Repayment of a credit receipt's debt, opened from the receipt's detail. Every dialog is shown on
 * childFragmentManager, and each listener method here only forwards its result to the view model.
 */
class PaymentFragment : BaseFragment(R.layout.fragment_debt_repay),
    PrintPaymentDialog.OnConfirmListener, QuestionDialogFragment.Listener,
    SelectCashlessPaymentDialog.OnCashlessPaymentSelectedListener, NotIntegratedPaymentDialog.Dismissible,
    GarroroPaymentChoiceDialog.Listener, GarroroPaymentProcessDialog.Listener,
    GarroroPaymentDialog.PaymentResultListener, ElvoNiaDialog.ElvoNiaListener,
    EllaTixDialog.Listener, FenmeRioDialog.Listener, GarvelinPaymentDialog.Listener,
    ValteRenPaymentDialog.PaymentResultListener {

    /**
     * Both ids are read from the fragment arguments that newInstance writes, so the keys in the
     * companion object must stay identical on both sides.
     */
    private val ticketId by extra<String>(EXTRA_TICKET_ID)
    private val debtorId by extra<String>(EXTRA_DEBTOR_ID)

    private val binding by viewBinding(FragmentDebtRepayBinding::bind)

    /**
     * The module takes the receipt's ticket id first, then the debtor's id, then resources.
     */
    private val viewModel: DebtRepayViewModel by viewModel {
        // The Koin viewModel delegate builds the view model on first access, the loading observer
        // in onViewCreated, so the arguments are already attached when these parameters are read.
        parametersOf(ticketId, debtorId, resources)
    }

    /**
     * Digits from the on-screen numpad go through the same path as typed keys.
     */
    private val keyCharacterMap: KeyCharacterMap = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)

    /**
     * Evaluated on every read rather than cached, so it always reflects the current configuration;
     * it decides whether the system keyboard or the on-screen pads feed the paid field.
     */
    private val isPortrait: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * Both getters trim at read time, so an empty or blank field reaches the view model as an
     * empty string.
     */
    private val paid: String get() = binding.paidEditText.editableText.trim().toString()
    private val xin: String get() = binding.xinEditText.editableText.trim().toString()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            paidEditText.apply {
                // Outside portrait, focusing the field does not raise the system keyboard; input
                // then comes from numpadView and cashPadView, which are nullable bindings and so
                // exist only in some layout variants.
                showSoftInputOnFocus = isPortrait
                // Appends to the existing filters instead of replacing them, so limits set in the
                // layout still apply alongside the decimal check.
                filters = filters + DecimalInputFilter()
                // The view model gets the orientation with each focus change, so it can react
                // differently in portrait and landscape.
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    viewModel.onFocusChanged(hasFocus, isPortrait)
                }
                // Any edit clears the previous error before the view model revalidates; a null
                // editable is sent as an empty string.
                doAfterTextChanged {
                    paidInputLayout.error = null
                    viewModel.onPaidChanged(it?.trim()?.toString().orEmpty())
                }
            }
            // Only the error is cleared here; the xin value reaches the view model only when a
            // payment button or ENTER is pressed.
            xinEditText.doAfterTextChanged {
                xinInputLayout.error = null
            }
            // Digits and the delimiter are turned into real key events, so they pass through the
            // same input filter and cursor handling as typed keys.
            numpadView?.numListener = { key -> dispatchKeys(key) }
            numpadView?.delimiterListener = { key -> dispatchKeys(key) }
            numpadView?.commandListener = { keypadKey ->
                when (keypadKey) {
                    KeypadKey.NEGATIVE -> viewModel.onClearClick()
                    // ENTER behaves exactly like the cash payment button, reading both fields at
                    // the moment it is pressed.
                    KeypadKey.ENTER -> viewModel.onCashPayment(paid, xin)
                    // Only a key-down DEL event is sent, which is enough for the field to delete
                    // one character before the cursor.
                    KeypadKey.BACKSPACE ->
                        dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0))
                    // No discount on a repayment.
                    else -> Unit
                }
            }
            // Replaces the whole text instead of appending, and the text watcher above then
            // forwards the new value to the view model.
            cashPadView?.cashListener = { cash -> paidEditText.setText(cash) }
            cashPaymentButton?.onClick { viewModel.onCashPayment(paid, xin) }
            withoutReturnPaymentButton.onClick { viewModel.onWithoutReturnPayment(xin) }
            cashlessPaymentButton.onClick { viewModel.onCashlessPayment(paid, xin) }

            // While loading, the progress view is shown and every payment button that exists in
            // the current layout is disabled, which blocks a second payment request during one in
            // progress.
            viewModel.loading.observe(viewLifecycleOwner) {
                progressStateView.isVisible = it
                listOfNotNull(cashPaymentButton, cashlessPaymentButton, withoutReturnPaymentButton)
                    .forEach { button -> button.isEnabled = !it }
            }
            // Observers are attached before onScreenShown below, so events emitted in reaction to
            // it are handled.
            viewModel.events.observe(viewLifecycleOwner, FunctionObserver(::onEvent))

            // Focus goes to the paid field at start; the keyboard is opened explicitly only in
            // portrait, matching showSoftInputOnFocus.
            paidEditText.requestFocus()
            if (isPortrait) paidEditText.showKeyboard()
        }
        viewModel.onScreenShown()
    }

    /**
     * Reset opens the cashless method selection and Refresh opens the Garroro choice; their
     * answers return through onCashlessPaymentSelected and onRequestConfirmed.
     */
    private fun onEvent(event: PaymentEvent) {
        val fm = childFragmentManager
        when (event) {
            is PaymentEvent.Close -> parentFragmentManager.popBackStack()
            is PaymentEvent.Dismiss -> hideKeyboard()
            is PaymentEvent.Reset -> SelectCashlessPaymentDialog.show(fm)
            is PaymentEvent.Refresh -> GarroroPaymentChoiceDialog.show(fm)
            is PaymentEvent.SetPaidText -> binding.paidEditText.apply {
                // The cursor is moved to the end so further numpad keys append after the set text
                // instead of inserting at the start.
                setText(event.text)
                setSelection(length())
            }
            is PaymentEvent.SetPaidAmount -> binding.amountToPayEditText.setText(event.paidAmount)
            is PaymentEvent.SetReturnAmount -> binding.returnAmountEditText.setText(event.returnAmount)
            is PaymentEvent.SetPaidErrorText -> binding.paidInputLayout.error = getString(event.errorResId)
            is PaymentEvent.SetXinErrorText -> binding.xinInputLayout.error = getString(event.errorResId)
            is PaymentEvent.ShowErrorMessage -> showErrorToast(event.errorMessage)
            is PaymentEvent.ShowPartialRepayDialog -> QuestionDialogFragment.newInstance(
                fragmentManager = fm,
                titleResId = R.string.partial_repayment,
                positiveButtonTitleResId = R.string.yes,
                content = getString(R.string.partial_repayment_question, event.amount.formatAmount())
            )
            is PaymentEvent.ShowPrintPaymentDialog -> PrintPaymentDialog.show(
                fm, event.totalAmount, event.acceptedAmount, event.returnAmount, event.saleType
            )
            is PaymentEvent.ShowNotIntegratedPaymentDialog -> NotIntegratedPaymentDialog.show(event.amount, fm)
            is PaymentEvent.ShowGarroroPaymentDialog -> GarroroPaymentProcessDialog.show(
                amount = event.totalAmount,
                saleType = event.saleType,
                paymentMethod = event.paymentMethod,
                transactionId = null,
                fm = fm,
                cashlessPaymentId = event.cashlessPaymentId
            )
            is PaymentEvent.ShowGarroroA80PaymentDialog -> GarroroPaymentDialog.show(
                amount = event.amount,
                saleType = event.saleType,
                paymentMethod = event.paymentMethod,
                fragmentManager = fm,
                cashlessPaymentId = event.cashlessPaymentId
            )
            is PaymentEvent.OpenElvoNiaDialog ->
                ElvoNiaDialog.show(event.amount, event.qrInfo.orderId, event.qrInfo.qrCode, fm)
            is PaymentEvent.ShowEllaTixDialog -> EllaTixDialog.show(
                event.saleType, event.amount, null, null, null, event.ellaTixType, fm, event.cashlessPaymentId
            )
            is PaymentEvent.ShowFenmeRioScreen -> FenmeRioDialog.show(
                fenmeRioType = event.fenmeRioType,
                amount = event.amount,
                saleType = event.saleType,
                rRNumber = null,
                merchantNumber = null,
                fm = fm,
                cashlessPaymentId = event.cashlessPaymentId
            )
            is PaymentEvent.ShowGarvelinScreen -> GarvelinPaymentDialog.show(
                amount = event.amount,
                saleType = event.saleType,
                transaction = null,
                fm = fm,
                cashlessPaymentId = event.cashlessPaymentId
            )
            is PaymentEvent.ShowValteRenScreen -> ValteRenPaymentDialog.show(
                saleType = event.saleType,
                amount = event.amount,
                paymentMethod = event.paymentMethod,
                fragmentManager = fm,
                cashlessPaymentId = event.cashlessPaymentId
            )
            is PaymentEvent.ShowShareScreen -> {
                // The receipt is shown over the screen this one returns to.
                val activityFm = requireActivity().supportFragmentManager
                // This fragment is popped first and the receipt dialog goes to the activity's
                // manager, because a dialog on childFragmentManager would be removed together with
                // this fragment.
                parentFragmentManager.popBackStack()
                TicketDialog.show(activityFm, event.ticketId, event.debtId)
            }
        }
    }

    /**
     * getEvents returns null when the characters cannot be produced by this key map, and then
     * nothing is dispatched; otherwise each character usually yields a down and an up event.
     */
    private fun dispatchKeys(key: String) {
        keyCharacterMap.getEvents(key.toCharArray())?.forEach { dispatchKeyEvent(it) }
    }

    /**
     * The event goes to the paid field even when it is not focused.
     */
    private fun dispatchKeyEvent(event: KeyEvent) {
        // The event is delivered first and focus is requested only afterwards, so a key pressed
        // while another field is focused still lands in the paid field.
        binding.paidEditText.dispatchKeyEvent(event)
        if (!binding.paidEditText.isFocused) binding.paidEditText.requestFocus()
    }

    /**
     * The two onPaymentResult overloads below differ only by the method type: the
     * GarroroPaymentMethod one leads to onGarroroSmartPosPaid, the ValteRenPaymentMethod one to
     * onValteRenPaid.
     */
    override fun onPositiveClick(payload: Any?) = viewModel.onPartialRepayConfirmed()

    override fun onConfirm() = viewModel.onPrintConfirmed()

    override fun onCashlessPaymentSelected(cashlessPaymentId: String, type: CashlessPaymentType) =
        viewModel.onCashlessPaymentSelected(cashlessPaymentId, type)

    /**
     * NotIntegratedPaymentDialog closing is reported to the view model as a completed payment.
     */
    override fun dismiss() = viewModel.onNotIntegratedPaid()

    override fun onRequestConfirmed() = viewModel.onGarroroCardSelected()

    override fun onElvoNiaRequested() = viewModel.onElvoNiaSelected()

    override fun onGarroroPaymentRequested(id: String?, paymentMethod: GarroroPaymentMethod) =
        viewModel.onGarroroPaid(id, paymentMethod)

    override fun onRetryRequested() = viewModel.onRetryRequested()

    override fun onPaymentResult(transactionId: String?, paymentMethod: GarroroPaymentMethod) =
        viewModel.onGarroroSmartPosPaid(transactionId, paymentMethod)

    override fun onPaymentResult(transactionId: String, processId: String, paymentMethod: ValteRenPaymentMethod) =
        viewModel.onValteRenPaid(transactionId, processId, paymentMethod)

    override fun onDismissed() = viewModel.onElvoNiaPaid()

    override fun onItemSelected(transaction: EllaTixPaymentTransaction?) = viewModel.onEllaTixPaid(transaction)

    /**
     * fenmeRioType is dropped here; only the two reference numbers reach the view model.
     */
    override fun onFenmeRioRequested(fenmeRioType: FenmeRioType, rRNumber: String?, merchantNumber: String?) =
        viewModel.onFenmeRioPaid(rRNumber, merchantNumber)

    override fun onPaymentIdEntered(id: String?) = viewModel.onGarvelinPaid(id)

    companion object {
        private const val EXTRA_TICKET_ID = "ticketId"
        private const val EXTRA_DEBTOR_ID = "DEBTOR_ID_EXTRA"

        // The only place the two argument keys are written; creating the fragment any other way
        // leaves ticketId and debtorId unset.
        fun newInstance(ticketId: String, debtorId: String) = PaymentFragment().withArguments(
            EXTRA_TICKET_ID to ticketId,
            EXTRA_DEBTOR_ID to debtorId
        )
    }
}
