/*
 * Builds its alert dialog in code, an RRN field and an authorization code field in a vertical
 * layout above retry, OK and cancel buttons, and drives it from FenmeRioPaymentViewModel. The
 * arguments written by show() fix the terminal type, amount, sale type, prefilled RRN and code,
 * and cashless payment id; the view model is created from them through the injected factory.
 * onShown wires the buttons and collects the view model's flows: failed toggles retry and OK,
 * processing changes the message, and payments updates field errors, reports success to the parent
 * or closes.
 */
package fenmerio

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.cashless.CashlessComponentHolder
import app.util.extra
import app.util.withArguments
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.math.BigDecimal
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.FenmeRioType
import payment4.FenmeRioPaymentViewModel
import payment4.PaymentState

/**
 * Card payment on a Bank CenterCredit / ForteBank USB terminal. A return needs the sold payment's
 * RRN and authorization code; they are filled in from the sold ticket and can be corrected. The
 * terminal's RRN and authorization code are reported to the parent fragment ([Listener]).
 */
class FenmeRioDialog : AppCompatDialogFragment() {

    /**
     * Set by SyncComponent.inject before the view model is first read.
     */
    lateinit var viewModelFactory: FenmeRioPaymentViewModel.PaymentViewModelFactory.AssistedFactory

    private val fenmeRioType by extra<FenmeRioType>("FENME_RIO_TYPE_EXTRA")
    private val amount by extra<BigDecimal>("AMOUNT_EXTRA")
    private val saleType by extra<SaleType>("SALE_TYPE_EXTRA")
    /**
     * Both prefilled values may be null; setText then leaves the field empty.
     */
    private val rRNumber by extra<String?>("RRN_EXTRA")
    private val merchantNumber by extra<String?>("AUTH_CODE_EXTRA")
    private val cashlessPaymentId by extra<String>("CASHLESS_PAYMENT_ID_EXTRA")

    /**
     * The factory lambda runs only on first access, which onShown makes after onAttach has set
     * viewModelFactory.
     */
    private val viewModel by viewModels<FenmeRioPaymentViewModel> {
        viewModelFactory.create(amount, saleType, fenmeRioType, cashlessPaymentId)
    }

    private lateinit var rrnLayout: TextInputLayout
    private lateinit var rrnEditText: TextInputEditText
    private lateinit var authCodeLayout: TextInputLayout
    private lateinit var authCodeEditText: TextInputEditText

    /**
     * Current field text, empty when there is none; read at each click and on save.
     */
    private val rrn get() = rrnEditText.text?.toString().orEmpty()
    private val authCode get() = authCodeEditText.text?.toString().orEmpty()

    interface Listener {
        fun onFenmeRioRequested(fenmeRioType: FenmeRioType, rRNumber: String?, merchantNumber: String?)
    }

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach so the factory field is set before any later
        // lifecycle step can read viewModel.
        CashlessComponentHolder.subcomponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back press and outside touches do not close it; closing goes through the view model's
        // states.
        isCancelable = false
        val context = requireContext()
        rrnEditText = TextInputEditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER }
        authCodeEditText = TextInputEditText(context).apply { inputType = InputType.TYPE_CLASS_TEXT }
        // A fresh dialog starts from the arguments, a recreated one from the text saved by
        // onSaveInstanceState.
        if (savedInstanceState == null) {
            rrnEditText.setText(rRNumber)
            authCodeEditText.setText(merchantNumber)
        } else {
            rrnEditText.setText(savedInstanceState.getString("RRN_STATE"))
            authCodeEditText.setText(savedInstanceState.getString("AUTH_CODE_STATE"))
        }
        rrnLayout = TextInputLayout(context).apply {
            hint = getString(R.string.rrn)
            addView(rrnEditText)
        }
        authCodeLayout = TextInputLayout(context).apply {
            hint = getString(R.string.auth_code)
            addView(authCodeEditText)
        }
        val fields = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 24 dp in pixels, e.g. 48 px at density 2.0.
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, 0, padding, 0)
            addView(rrnLayout)
            addView(authCodeLayout)
            // Only a return refers to the sold payment.
            isVisible = saleType == SaleType.RETURN_SELL
        }
        // Any type other than FORTE_BANK gets the Bank CenterCredit title.
        return MaterialAlertDialogBuilder(context)
            .setTitle(
                if (fenmeRioType == FenmeRioType.FORTE_BANK) R.string.forte_bank else R.string.bank_center_credit
            )
            .setMessage(R.string.please_wait)
            .setView(fields)
            .setPositiveButton(R.string.retry, null)
            .setNeutralButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
            .apply {
                // The null button listeners are replaced in onShown; set there, after show, clicks
                // no longer close the dialog by themselves. first is true only when there was no
                // saved state.
                setOnShowListener { onShown(this, savedInstanceState == null) }
            }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before onCreateDialog has made the fields, and reading rrn then would
        // throw.
        if (::rrnEditText.isInitialized) {
            outState.putString("RRN_STATE", rrn)
            outState.putString("AUTH_CODE_STATE", authCode)
        }
    }

    private fun onShown(dialog: AlertDialog, first: Boolean) {
        val retry: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val accept: Button = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        // Retry and OK send whatever the fields hold at click time, corrected or not.
        retry.setOnClickListener { viewModel.retryPayment(rrn, authCode) }
        accept.setOnClickListener { viewModel.acceptPayment(rrn, authCode) }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { viewModel.cancelPayment() }
        // Retry and OK are usable only while the view model reports a failed attempt.
        viewModel.failed.onEach {
            retry.isEnabled = it
            accept.isEnabled = it
        }.launchIn(lifecycleScope)
        viewModel.processing.onEach {
            // A false value leaves the message as it is; Reset or an error replaces it.
            if (it) dialog.setMessage(getString(R.string.wait_terminal))
        }.launchIn(lifecycleScope)
        viewModel.payments.onEach { state ->
            when (state) {
                is PaymentState.Reset -> {
                    // Reset clears earlier field errors and puts the waiting message back.
                    rrnLayout.error = null
                    authCodeLayout.error = null
                    dialog.setMessage(getString(R.string.please_wait))
                }
                is PaymentState.ShowError -> dialog.setMessage(
                    state.errorMessage.message ?: getString(state.errorMessage.resId)
                )
                is PaymentState.ShowFieldError -> when (state.field) {
                    // A field error marks only its own field; the other keeps its state.
                    FenmeRioPaymentViewModel.ErrorField.RRN -> rrnLayout.error = getString(state.localMessageId)
                    FenmeRioPaymentViewModel.ErrorField.AUTH_CODE -> authCodeLayout.error = getString(state.localMessageId)
                }
                is PaymentState.SuccessPayment -> {
                    (parentFragment as? Listener)?.onFenmeRioRequested(
                        fenmeRioType, state.transaction?.rrn, state.transaction?.authCode
                    )
                    // The parent hears the result before the dialog closes; a missing transaction
                    // passes both values as null.
                    dismiss()
                }
                is PaymentState.Dismissed -> dismiss()
            }
        }.launchIn(lifecycleScope)
        // The payment is sent once; a recreated dialog follows the running one.
        if (first) viewModel.onScreenOpened(rrn, authCode)
    }

    companion object {
        /**
         * Writes the argument keys the extra delegates read; the tag is the class name.
         */
        fun show(
            fenmeRioType: FenmeRioType,
            amount: BigDecimal,
            saleType: SaleType,
            rRNumber: String?,
            merchantNumber: String?,
            fm: FragmentManager,
            cashlessPaymentId: String,
        ) {
            FenmeRioDialog()
                .withArguments(
                    "FENME_RIO_TYPE_EXTRA" to fenmeRioType,
                    "AMOUNT_EXTRA" to amount,
                    "SALE_TYPE_EXTRA" to saleType,
                    "RRN_EXTRA" to rRNumber,
                    "AUTH_CODE_EXTRA" to merchantNumber,
                    "CASHLESS_PAYMENT_ID_EXTRA" to cashlessPaymentId,
                )
                .show(fm, FenmeRioDialog::class.java.name)
        }
    }
}
