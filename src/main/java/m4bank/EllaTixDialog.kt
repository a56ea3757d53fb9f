/*
 * Drives a card payment through PaymentViewModel. onAttach injects the factory, the factory builds
 * the view model from the arguments, onCreate registers the external-app launcher, and onShown
 * wires the buttons and flows once the AlertDialog's buttons exist. A SendOperation event launches
 * the external app, and its answer is passed back through sendOperation. A SuccessPayment event
 * reports to the parent and then dismisses. The flows are collected in the fragment's
 * lifecycleScope rather than a view lifecycle.
 */
package m4bank

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.common.EllaTixPaymentTransaction
import app.communication.ExternalAppContract
import app.fragment.args.PaymentEvent
import app.fragment.args.PaymentViewModel
import app.softposoperation.PelneLinOperation
import app.util.extra
import app.util.withArguments
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.math.BigDecimal
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.EllaTixType
import pelnelin.PelneLinFeature

/**
 * Card payment through the Halyk SoftPOS app (on this device, or on another one over Wi-Fi).
 * Runs the payment as soon as it is shown; the app's requests go out through
 * [ExternalAppContract] and its answers come back to the view model. The paid transaction is
 * reported to the parent fragment ([Listener]).
 */
class EllaTixDialog : AppCompatDialogFragment() {

    /**
     * Set by PelneLinComponent.injectFeature before the view model is first read.
     */
    lateinit var viewModelFactory: PaymentViewModel.Factory.ViewModelFactory

    /**
     * These keys must match the ones written in show, or the values won't be found.
     */
    private val saleType by extra<SaleType>("SALE_TYPE_EXTRA")
    private val amount by extra<BigDecimal>("AMOUNT_EXTRA")
    private val terminalId by extra<String?>("TERMINAL_ID_EXTRA")
    private val operationDay by extra<String?>("OPERATION_DAY_EXTRA")
    private val transactionNumber by extra<String?>("TRANSACTION_NUMBER_EXTRA")
    private val ellaTixType by extra<EllaTixType>("ELLA_TIX_TYPE_EXTRA")
    private val cashlessPaymentId by extra<String>("CASHLESS_PAYMENT_ID_EXTRA")

    /**
     * The factory lambda runs on first access, so viewModelFactory and the arguments must both be
     * in place by then.
     */
    private val viewModel by viewModels<PaymentViewModel> {
        viewModelFactory.create(amount, saleType, ellaTixType, cashlessPaymentId)
    }

    /**
     * Assigned in onCreate; it is launched only from events collected after the dialog is shown.
     */
    private lateinit var externalApp: ActivityResultLauncher<PelneLinOperation>

    /**
     * The transaction is nullable, so a parent must accept null.
     */
    interface Listener {
        fun onItemSelected(transaction: EllaTixPaymentTransaction?)
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach sets viewModelFactory before the fragment continues
        // through its lifecycle.
        PelneLinFeature.component.injectFeature(this)
        super.onAttach(context)
    }

    /**
     * registerForActivityResult has to be called before the fragment is started, which registering
     * in onCreate satisfies.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The SoftPOS app answers each request; no answer (cancelled there) leaves the payment
        // waiting, so the cashier can retry or cancel.
        externalApp = registerForActivityResult(ExternalAppContract()) { response ->
            response?.let { viewModel.sendOperation(it) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and outside touches can't close the dialog; only Dismiss, SuccessPayment or
        // Cancel through the view model do.
        isCancelable = false
        // The buttons get null listeners here and real ones in onShown. Setting click listeners on
        // the buttons themselves stops AlertDialog from closing on every click.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.halyk_soft_pos)
            .setMessage(R.string.please_wait)
            .setPositiveButton(R.string.retry, null)
            .setNeutralButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
            .apply {
                // Buttons exist only after the dialog is shown. A null savedInstanceState marks
                // the first creation rather than a restore.
                setOnShowListener { onShown(this, savedInstanceState == null) }
            }
    }

    /**
     * The view model calls all receive the same transactionNumber, operationDay and terminalId
     * taken from the arguments.
     */
    private fun onShown(dialog: AlertDialog, first: Boolean) {
        val retry: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val accept: Button = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        retry.setOnClickListener { viewModel.onRetryClicked(transactionNumber, operationDay, terminalId) }
        accept.setOnClickListener { viewModel.onAcceptClicked(transactionNumber, operationDay, terminalId) }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { viewModel.onCancelClicked() }
        // Retry and accept share one enabled flag, so they are always enabled or disabled
        // together.
        viewModel.isRetryEnabledFlow.onEach {
            retry.isEnabled = it
            accept.isEnabled = it
        }.launchIn(lifecycleScope)
        // Only true changes the message; false leaves whatever message was set last.
        viewModel.isLoadingFlow.onEach {
            if (it) dialog.setMessage(getString(R.string.wait_terminal))
        }.launchIn(lifecycleScope)
        // For ShowError, the message text is used when present and the string resource otherwise.
        viewModel.eventFlow.onEach { event ->
            when (event) {
                is PaymentEvent.Loading -> dialog.setMessage(getString(R.string.please_wait))
                is PaymentEvent.ShowError -> dialog.setMessage(
                    event.errorMessage.message ?: getString(event.errorMessage.resId)
                )
                is PaymentEvent.SendOperation -> externalApp.launch(event.pelneLinOperation)
                is PaymentEvent.SuccessPayment -> {
                    (parentFragment as? Listener)?.onItemSelected(event.response)
                    // The parent is told before dismiss; a parent that doesn't implement Listener
                    // gets nothing.
                    dismiss()
                }
                is PaymentEvent.Dismiss -> dismiss()
            }
        }.launchIn(lifecycleScope)
        // The payment is sent once; a recreated dialog follows the running one.
        if (first) viewModel.onScreenShown(transactionNumber, operationDay, terminalId)
    }

    /**
     * Arguments are set through withArguments under the keys read by the extras above.
     */
    companion object {
        fun show(
            saleType: SaleType,
            amount: BigDecimal,
            terminalId: String?,
            operationDay: String?,
            transactionNumber: String?,
            ellaTixType: EllaTixType,
            fragmentManager: FragmentManager,
            cashlessPaymentId: String,
        ) {
            // The dialog is tagged with its class name, so it can be found by that tag.
            EllaTixDialog()
                .withArguments(
                    "SALE_TYPE_EXTRA" to saleType,
                    "AMOUNT_EXTRA" to amount,
                    "TERMINAL_ID_EXTRA" to terminalId,
                    "OPERATION_DAY_EXTRA" to operationDay,
                    "TRANSACTION_NUMBER_EXTRA" to transactionNumber,
                    "ELLA_TIX_TYPE_EXTRA" to ellaTixType,
                    "CASHLESS_PAYMENT_ID_EXTRA" to cashlessPaymentId,
                )
                .show(fragmentManager, EllaTixDialog::class.java.name)
        }
    }
}
