/*
 * Runs the checkout payment screen. The sale, total, sale type and optional ticket and draft ids
 * arrive as fragment arguments and are passed once to PaymentViewModel. Keypad input and payment
 * buttons are forwarded to the view model, along with the text in the paid and XIN fields. The
 * view model answers through flows and a PaymentViewEvent stream, which this fragment turns into
 * field updates, toasts or one of many payment dialogs shown on childFragmentManager. Those
 * dialogs report back through the listener methods below, each of which forwards to a single
 * view-model call, so the view model drives the whole payment sequence.
 */
package payment.ui

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.base.BaseFragment
import app.cashlesspayment.ui.SelectCashlessPaymentDialog
import app.payment.CombinedPaymentDialog
import app.debtor2.Debtor
import debtor.lite.search.DebtorLiteSearchDialog
import dialog.QuestionDialogFragment
import app.payment.ui.ValteRenPaymentDialog
import elvonia.ElvoNiaDialog
import java.math.BigDecimal
import garvelin.GarvelinPaymentDialog
import app.payment4.GarroroPaymentChoiceDialog
import garroro.GarroroPaymentProcessDialog
import payment2.GarroroPaymentDialog
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import kz.soldanor.trinity.common.model.SaleType
import app.ui.binding2.FragmentPaymentBinding
import kz.soldanor.trinity.entity.CashlessPaymentType
import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import kz.soldanor.trinity.entity.FenmeRioType
import kz.soldanor.trinity.sale.model.SaleItem
import m4bank.EllaTixDialog
import app.wiring.NotIntegratedPaymentDialog
import app.data.KeypadKey
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.sale.payment.PrintPaymentDialog
import sale.ui.DiscountDialogFragment
import sale.ui.SaleFragment
import fenmerio.FenmeRioDialog
import app.common.EllaTixPaymentTransaction
import app.ticket3.TicketDialog
import app.util.DecimalInputFilter
import app.util.extra
import app.util.formatAmount
import app.util.hideKeyboard
import app.util.launchWhenStartedWithAction
import app.util.onClick
import app.util.parseAmount
import app.util.showKeyboard
import app.util.showErrorToast
import app.util.showToast
import app.util.viewBinding
import app.util.withArguments

class PaymentFragment : BaseFragment(R.layout.fragment_payment),
    PrintPaymentDialog.OnConfirmListener, GarroroPaymentChoiceDialog.Listener,
    GarroroPaymentProcessDialog.Listener, ElvoNiaDialog.ElvoNiaListener,
    DebtorLiteSearchDialog.OnDebtorSelectedListener, QuestionDialogFragment.Listener,
    EllaTixDialog.Listener, FenmeRioDialog.Listener,
    DiscountDialogFragment.DiscountListener, ValteRenPaymentDialog.PaymentResultListener,
    GarroroPaymentDialog.PaymentResultListener, SelectCashlessPaymentDialog.OnCashlessPaymentSelectedListener,
    NotIntegratedPaymentDialog.Dismissible, CombinedPaymentDialog.Callback,
    GarvelinPaymentDialog.Listener {

    /**
     * Each of these extras is read from the arguments that newInstance writes, so every key here
     * must match the key used there.
     */
    private val products by extra<List<SaleItem>>(EXTRA_PRODUCTS)
    private val historyTicketId by extra<String?>(EXTRA_HISTORY_TICKET_ID)
    private val saleType by extra<SaleType>(EXTRA_SALE_TYPE)
    private val requiredAmount by extra<BigDecimal>(EXTRA_TOTAL)
    /**
     * This literal must stay equal to EXTRA_SALE_DRAFT_ID, because newInstance stores the draft id
     * under that constant.
     */
    private val saleDraftId by extra<String?>("pelbeVikId")

    private val binding by viewBinding(FragmentPaymentBinding::bind)

    /**
     * Koin builds the view model lazily and passes it this Param through parametersOf. The
     * argument extras and resources are therefore read on first access, which is in onViewCreated,
     * after the arguments are attached.
     */
    private val viewModel: PaymentViewModel by viewModel {
        parametersOf(
            PaymentViewModel.Param(
                products = products,
                saleType = saleType,
                historyTicketId = historyTicketId,
                requiredAmount = requiredAmount,
                saleDraftId = saleDraftId,
                resources = resources
            )
        )
    }

    /**
     * This map turns characters typed on the on-screen numpad into the same KeyEvents a virtual
     * keyboard would send. Digits then pass through the field's input filters and text watchers
     * exactly like soft-keyboard typing.
     */
    private val keyCharacterMap: KeyCharacterMap = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)

    private var discountMenuItem: MenuItem? = null

    /**
     * The orientation is recomputed on every read, so it always reflects the current configuration
     * rather than the one at creation.
     */
    private val isPortrait: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            setHasOptionsMenu(true)
            amountToPayTextInputEditText.setText(requiredAmount.formatAmount())
            paidTextInputEditText.apply {
                // The soft keyboard opens on focus only in portrait. In landscape the numpad views
                // feed the field instead, through dispatchKeyEvent.
                showSoftInputOnFocus = isPortrait
                // DecimalInputFilter is appended to any filters from the layout, not put in their
                // place.
                filters = filters + DecimalInputFilter()
                // The view model is told both the focus state and the orientation, so it can
                // decide whether to react, for example by emitting Hide or Idle.
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    viewModel.onFocusChanged(hasFocus, isPortrait)
                }
                doAfterTextChanged {
                    paidTextInputLayout.error = null
                }
            }
            totalAmountTextInputEditText.setText(requiredAmount.formatAmount())
            // numpadView, cashPadView and sellButton are nullable because not every layout variant
            // has them. The safe calls simply skip wiring when a view is absent.
            numpadView?.numListener = { key ->
                keyCharacterMap.getEvents(key.toCharArray())
                    .forEach { dispatchKeyEvent(it) }
            }
            numpadView?.delimiterListener = { key ->
                keyCharacterMap.getEvents(key.toCharArray())
                    .forEach { dispatchKeyEvent(it) }
            }
            numpadView?.commandListener = { keypadKey ->
                when (keypadKey) {
                    // The view model is notified first, and then the paid field is cleared.
                    KeypadKey.NEGATIVE -> {
                        viewModel.onNegativeClick()
                        paidTextInputEditText.setText("")
                    }
                    // Both inputs are trimmed before being sent, so "  150 " arrives as "150". The
                    // same trimming applies to every button handler below.
                    KeypadKey.ENTER -> viewModel.onEnterClick(
                        paid = paidTextInputEditText.editableText.trim().toString(),
                        iin = etXinEditText.editableText.trim().toString()
                    )
                    KeypadKey.BACKSPACE -> {
                        viewModel.onBackspaceClick()
                        // A synthetic DEL key-down removes one character at the cursor, just as a
                        // hardware backspace would.
                        dispatchKeyEvent(KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0))
                    }
                    KeypadKey.DISCOUNT -> {
                        DiscountDialogFragment.show(
                            childFragmentManager,
                            requiredAmount
                        )
                    }
                    else -> {
                        "$keypadKey is not supported"
                    }
                }
            }
            // A preset cash amount replaces the whole paid text rather than appending to it.
            cashPadView?.cashListener = { cash ->
                paidTextInputEditText.setText(cash.toString())
            }
            etXinEditText.doAfterTextChanged {
                tilXinInputLayout.error = null
            }
            sellButton?.setOnClickListener {
                viewModel.onSellClick(
                    paid = paidTextInputEditText.editableText.trim().toString(),
                    iin = etXinEditText.editableText.trim().toString()
                )
            }
            withoutReturnPaymentButton.onClick {
                viewModel.onWithoutReturnPayment(etXinEditText.editableText.trim().toString())
            }
            // The no-change button appears only for SELL and the cash button only for RETURN_SELL.
            // For any other sale type both stay hidden.
            withoutReturnPaymentButton.isVisible = saleType == SaleType.SELL
            cashPaymentButton.isVisible = saleType == SaleType.RETURN_SELL
            cashPaymentButton.onClick {
                viewModel.onCashPayment(
                    paid = paidTextInputEditText.editableText.trim().toString(),
                    iin = etXinEditText.editableText.trim().toString()
                )
            }
            debtPaymentButton.onClick {
                viewModel.onDebtPayment(iin = etXinEditText.editableText.trim().toString())
            }
            cashlessPaymentButton.onClick {
                viewModel.onCashlessPayment(etXinEditText.editableText.trim().toString())
            }
            combinedPaymentButton.onClick {
                viewModel.onCombinedPayment(etXinEditText.editableText.trim().toString())
            }

            viewModel.actualAmount.launchWhenStartedWithAction(viewLifecycleOwner) {
                // Each emitted amount is formatted with formatAmount before display, unlike
                // requiredAmount below, whose values are shown as given.
                amountToPayTextInputEditText.text = Editable.Factory.getInstance().newEditable(it.formatAmount())
            }

            viewModel.requiredAmount.launchWhenStartedWithAction(viewLifecycleOwner) {
                totalAmountTextInputEditText.text = Editable.Factory.getInstance().newEditable(it)
            }

            // While loading, the progress view shows and the five payment buttons are disabled.
            // sellButton is not in this list, because sellFlow controls it separately.
            viewModel.loadingLive.observe(viewLifecycleOwner) {
                progressStateView.isVisible = it
                listOf(cashPaymentButton, cashlessPaymentButton, combinedPaymentButton, debtPaymentButton, withoutReturnPaymentButton).forEach { button -> button.isEnabled = !it }
            }

            viewModel.events.observe(viewLifecycleOwner) {
                when (it) {
                    is PaymentViewEvent.ShowErrorMessage -> {
                        showErrorToast(it.errorMessage)
                    }
                    is PaymentViewEvent.ShowMessage -> {
                        showToast(it.messageResId)
                    }
                    is PaymentViewEvent.ShowShareTicket -> {
                        // The ticket dialog goes on the activity's fragment manager rather than
                        // childFragmentManager, because showSellFragment has just replaced this
                        // fragment.
                        showSellFragment()
                        TicketDialog.show(requireActivity().supportFragmentManager, it.ticketId)
                    }
                    is PaymentViewEvent.ShowPrintPaymentDialog -> {
                        PrintPaymentDialog.show(
                            childFragmentManager,
                            it.totalAmount,
                            it.acceptedAmount,
                            it.returnAmount,
                            saleType
                        )
                    }
                    is PaymentViewEvent.Retry -> {
                        // The user's answer to this question comes back through one of the
                        // listener methods below.
                        QuestionDialogFragment.newInstance(childFragmentManager, R.string.internet_not_connected, R.string.give, R.string.give_product_receipt)
                    }
                    is PaymentViewEvent.Cancel -> {
                        GarroroPaymentChoiceDialog.show(childFragmentManager)
                    }
                    is PaymentViewEvent.ShowEllaTixDialog -> {
                        // The terminal id, operation day and transaction number come from the
                        // current ticket detail value. If no detail or operation has loaded, each
                        // is passed as null.
                        EllaTixDialog.show(
                            saleType,
                            it.amount,
                            viewModel.ticketDetailLive.value?.valvoTraOperation?.terminalId,
                            viewModel.ticketDetailLive.value?.valvoTraOperation?.operationDay,
                            viewModel.ticketDetailLive.value?.valvoTraOperation?.transactionNumber,
                            it.ellaTixType,
                            childFragmentManager,
                            it.cashlessPaymentId
                        )
                    }
                    is PaymentViewEvent.OpenElvoNiaDialog -> {
                        ElvoNiaDialog.show(it.amount, it.qrInfo.orderId, it.qrInfo.qrCode, childFragmentManager)
                    }
                    is PaymentViewEvent.Close -> showSellFragment()
                    is PaymentViewEvent.ShowGarroroPaymentDialog -> {
                        GarroroPaymentProcessDialog.show(
                            amount = it.amount,
                            saleType = saleType,
                            paymentMethod = it.paymentMethod,
                            transactionId = it.transactionId,
                            fm = childFragmentManager,
                            cashlessPaymentId = it.cashlessPaymentId
                        )
                    }
                    is PaymentViewEvent.ShowFenmeRioScreen -> {
                        FenmeRioDialog.show(
                            fenmeRioType = it.fenmeRioType,
                            amount = it.amount,
                            saleType = saleType,
                            rRNumber = it.rrn,
                            merchantNumber = it.authCode,
                            fm = childFragmentManager,
                            cashlessPaymentId = it.cashlessPaymentId
                        )
                    }
                    is PaymentViewEvent.ShowDebtorSearch -> {
                        DebtorLiteSearchDialog.show(childFragmentManager)
                    }
                    is PaymentViewEvent.Idle, PaymentViewEvent.Hide -> {
                        hideKeyboard()
                    }
                    is PaymentViewEvent.Reset -> {
                        SelectCashlessPaymentDialog.show(childFragmentManager)
                    }
                    is PaymentViewEvent.SetPaidText -> {
                        paidTextInputEditText.setText(it.text)
                        // Moving the cursor to the end makes later numpad digits append after the
                        // text the view model set.
                        paidTextInputEditText.setSelection(paidTextInputEditText.length())
                    }
                    is PaymentViewEvent.SetXinErrorText -> {
                        tilXinInputLayout.error = getString(it.errorResId)
                    }
                    is PaymentViewEvent.SetPaidErrorText -> {
                        paidTextInputLayout.error = getString(it.errorResId)
                    }
                    is PaymentViewEvent.ShowGarvelinScreen -> {
                        GarvelinPaymentDialog.show(
                            amount = it.amount,
                            saleType = saleType,
                            transaction = it.transaction,
                            fm = childFragmentManager,
                            cashlessPaymentId = it.cashlessPaymentId
                        )
                    }
                    is PaymentViewEvent.ShowValteRenScreen -> {
                        ValteRenPaymentDialog.show(
                            saleType = saleType,
                            amount = it.amount,
                            processId = it.processId,
                            paymentMethod = it.paymentMethod,
                            fragmentManager = childFragmentManager,
                            cashlessPaymentId = it.cashlessPaymentId
                        )
                    }
                    is PaymentViewEvent.ShowPridaVoPaymentDialog -> {
                        GarroroPaymentDialog.show(
                            amount = it.amount,
                            saleType = it.saleType,
                            paymentMethod = it.paymentMethod,
                            transactionId = it.transactionId,
                            fragmentManager = childFragmentManager,
                            cashlessPaymentId = it.cashlessPaymentId
                        )
                    }
                    is PaymentViewEvent.ShowNotIntegratedPaymentScreen -> {
                        NotIntegratedPaymentDialog.show(it.amount, childFragmentManager)
                    }
                    is PaymentViewEvent.CombinedPayment -> {
                        CombinedPaymentDialog.show(
                            fragmentManager = childFragmentManager,
                            totalAmount = it.amount,
                            returnAmount = binding.returnAmountTextInputEditText.editableText.toString().parseAmount()
                        )
                    }
                }
            }
            viewModel.validationMessage.launchWhenStartedWithAction(viewLifecycleOwner) {
                // The XIN error is taken straight from the flow, so an emitted null clears it.
                tilXinInputLayout.error = it
            }
            viewModel.discountEnabled.launchWhenStartedWithAction(viewLifecycleOwner) {
                // If the options menu has not been created yet, discountMenuItem is still null and
                // this does nothing. setDiscountMenuItem applies the current flag once the menu
                // exists.
                updateDiscountMenuItem()
            }
            viewModel.sellFlow.launchWhenStartedWithAction(viewLifecycleOwner) {
                sellButton?.isEnabled = it
            }
            // Focus and the keyboard are set up last, and the view model is notified only after
            // every observer above is registered.
            paidTextInputEditText.requestFocus()
            if (isPortrait) paidTextInputEditText.showKeyboard()
            viewModel.onPaymentScreenShown()
        }
    }

    /**
     * The event is sent straight to the paid field whether or not it has focus. Focus is then
     * requested so the cursor and later input stay in that field.
     */
    private fun dispatchKeyEvent(event: KeyEvent) {
        binding.paidTextInputEditText.dispatchKeyEvent(event)
        if (!binding.paidTextInputEditText.isFocused) {
            binding.paidTextInputEditText.requestFocus()
        }
    }

    /**
     * Each listener below only forwards its dialog's result to one view-model method. The payment
     * sequence decides what happens next.
     */
    override fun onDebtorPicked(debtor: Debtor) {
        viewModel.onDebtorSelected(debtor)
    }

    override fun onConfirm() {
        viewModel.onPrintConfirmed()
    }

    /**
     * The payload is ignored, and any positive answer is treated as a request to choose a payment
     * type.
     */
    override fun onPositiveClick(payload: Any?) {
        viewModel.onPaymentTypeSelected()
    }

    override fun dismiss() {
        viewModel.onCardPaymentClick()
    }

    override fun onPaymentIdEntered(id: String?) {
        viewModel.onCardPayment(id)
    }

    override fun onGarroroPaymentRequested(id: String?, paymentMethod: GarroroPaymentMethod) {
        viewModel.onGarroroPaymentSelected(paymentMethod, id)
    }

    /**
     * This overload handles GarroroPaymentMethod results and the one below handles
     * ValteRenPaymentMethod. Kotlin picks between them by parameter types.
     */
    override fun onPaymentResult(responseCode: String?, paymentMethod: GarroroPaymentMethod) {
        viewModel.onGarroroPaymentWithMethod(responseCode, paymentMethod)
    }

    override fun onRetryRequested() {
       viewModel.onRepeatPayment()
    }

    override fun onPaymentResult(transactionId: String, processId: String, paymentMethod: ValteRenPaymentMethod) {
        // The view model takes processId before transactionId, the reverse of this callback's
        // order, so the arguments are swapped on purpose.
        viewModel.onValteRenSelected(processId, transactionId, paymentMethod)
    }

    override fun onItemSelected(transaction: EllaTixPaymentTransaction?) {
        viewModel.onCardPaymentWithDetails(transaction)
    }

    /**
     * The cash, payment and change amounts from the combined dialog are forwarded unchanged.
     */
    override fun onExtraConfirmed(cashAmount: BigDecimal, paymentAmount: BigDecimal, changeAmount: BigDecimal) {
        viewModel.onAmountsChanged(cashAmount, paymentAmount, changeAmount)
    }

    override fun onFenmeRioRequested(fenmeRioType: FenmeRioType, rRNumber: String?, merchantNumber: String?) {
        viewModel.onFenmeRioSelected(fenmeRioType, rRNumber, merchantNumber)
    }

    override fun onCashlessPaymentSelected(cashlessPaymentId: String, cashlessPaymentType: CashlessPaymentType) {
        viewModel.onCashlessPaymentSelected(cashlessPaymentId, cashlessPaymentType)
    }

    override fun onDismissed() {
        viewModel.onMobilePayment()
    }

    override fun onRequestConfirmed() {
        viewModel.onCardSelected()
    }

    override fun onElvoNiaRequested() {
        viewModel.onGarroroQrPayment()
    }

    /**
     * The discount sum comes from DiscountDialogFragment, opened either by the keypad DISCOUNT key
     * or by the menu action.
     */
    override fun onDiscountApplied(discountSum: BigDecimal) {
        viewModel.onDiscountChanged(discountSum)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_discount, menu)
        // The item is stored so later discountEnabled emissions can toggle it. It is also updated
        // once here.
        setDiscountMenuItem(menu.findItem(R.id.action_discount))
    }

    /**
     * True is returned for every item, including ones other than the discount action, so no other
     * handler receives them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_discount) {
            // The dialog is given the original requiredAmount argument, not any amount the view
            // model has since updated.
            DiscountDialogFragment.show(childFragmentManager, requiredAmount)
        }
        return true
    }

    private fun showSellFragment() {
        // Popping with a null name and the INCLUSIVE flag empties the parent's whole back stack
        // before the content is replaced.
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        requireActivity().supportFragmentManager.commit {
            // A new SELL screen always replaces the content, whatever sale type this payment was
            // for.
            replace(R.id.content, SaleFragment.newInstance(SaleType.SELL))
        }
    }

    private fun setDiscountMenuItem(value: MenuItem?) {
        discountMenuItem = value
        updateDiscountMenuItem()
    }

    private fun updateDiscountMenuItem() {
        // The flag is read from discountEnabled's current value, so the result is the same whether
        // this is called from a flow emission or from menu creation.
        discountMenuItem?.isVisible = viewModel.discountEnabled.value
    }

    companion object {
        private const val EXTRA_PRODUCTS = "PRODUCTS_EXTRA"
        private const val EXTRA_SALE_TYPE = "SALE_TYPE_EXTRA"
        private const val EXTRA_TOTAL = "TOTAL_EXTRA"
        private const val EXTRA_HISTORY_TICKET_ID = "HISTORY_TICKET_ID_EXTRA"
        /**
         * This must match the literal that saleDraftId reads, or the draft id would not reach the
         * view model.
         */
        private const val EXTRA_SALE_DRAFT_ID = "pelbeVikId"

        /**
         * All five values are stored as arguments, so they survive fragment recreation and are
         * read back by the extra delegates at the top of the class.
         */
        fun newInstance(
            products: List<SaleItem>,
            saleType: SaleType,
            total: BigDecimal,
            historyTicketId: String?,
            saleDraftId: String?
        ) = PaymentFragment().withArguments(
            EXTRA_PRODUCTS to products,
            EXTRA_SALE_TYPE to saleType,
            EXTRA_TOTAL to total,
            EXTRA_HISTORY_TICKET_ID to historyTicketId,
            EXTRA_SALE_DRAFT_ID to saleDraftId
        )
    }
}
