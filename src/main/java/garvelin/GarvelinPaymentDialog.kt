/*
 * Hosts a terminal payment whose logic lives in PaymentViewModel, which an injected factory builds
 * from the amount, sale type and cashless payment id. Injection runs in onAttach, before anything
 * reads the view model. onShown then binds the three buttons to view model actions and collects
 * the view model's flows in lifecycleScope. Each flow updates the message or the enabled buttons,
 * or ends the dialog.
 */
package garvelin

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.payment.presentation.PaymentState
import app.payment.presentation.PaymentViewModel
import app.util.extra
import app.util.withArguments
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.math.BigDecimal
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.SaleType
import payment.PaymentComponentHolder

/**
 * Card payment on a Garvelin terminal: runs the payment as soon as it is shown and reports the
 * terminal's transaction id to the parent fragment ([Listener]).
 */
class GarvelinPaymentDialog : AppCompatDialogFragment() {

    /**
     * Set by GarvelinComponent.inject before the view model is first read.
     */
    lateinit var viewModelFactory: PaymentViewModel.Factory.Creator

    /**
     * The keys must match the ones show() writes.
     */
    private val amount by extra<BigDecimal>("AMOUNT_EXTRA")
    private val saleType by extra<SaleType>("SALE_TYPE_EXTRA")
    private val transaction by extra<String?>("TRANSACTION_EXTRA")
    private val cashlessPaymentId by extra<String>("CASHLESS_PAYMENT_ID_EXTRA")

    /**
     * The lambda runs on the first access to viewModel, so viewModelFactory has to be injected by
     * then.
     */
    private val viewModel by viewModels<PaymentViewModel> {
        viewModelFactory.create(amount, saleType, cashlessPaymentId)
    }

    interface Listener {
        fun onPaymentIdEntered(id: String?)
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before any later
        // lifecycle step can reach the view model.
        PaymentComponentHolder.getInternalComponent().inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back and outside touches are ignored; the dialog closes only on success or on a
        // Cancelled state.
        isCancelable = false
        // Null listeners here are replaced in onShown by listeners on the Button itself, so a
        // click no longer dismisses the dialog.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.garvelin)
            .setMessage(R.string.please_wait)
            .setPositiveButton(R.string.retry, null)
            .setNeutralButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
            .apply {
                setOnShowListener { onShown(this, savedInstanceState == null) }
            }
    }

    private fun onShown(dialog: AlertDialog, first: Boolean) {
        val retry: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val accept: Button = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        val cancel: Button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        // The buttons stay hidden until a payment fails; the view model shows them.
        retry.setOnClickListener { viewModel.onRetry(transaction.orEmpty()) }
        // Retry and accept both pass the stored transaction, or an empty string when there is
        // none.
        accept.setOnClickListener { viewModel.onAccept(transaction.orEmpty()) }
        cancel.setOnClickListener { viewModel.onCancel() }
        // Retry and accept are enabled or disabled together by a single flag.
        viewModel.retryVisibleFlow.onEach {
            retry.isEnabled = it
            accept.isEnabled = it
        }.launchIn(lifecycleScope)
        viewModel.cancelVisibleFlow.onEach { cancel.isEnabled = it }.launchIn(lifecycleScope)
        // Only true switches the message to the terminal wait text; false leaves the last message
        // in place.
        viewModel.loadingFlow.onEach {
            if (it) dialog.setMessage(getString(R.string.wait_terminal))
        }.launchIn(lifecycleScope)
        // Cancelled closes the dialog without a Listener callback; only SuccessPayment reports to
        // the parent.
        viewModel.eventFlow.onEach { state ->
            when (state) {
                is PaymentState.Loading -> dialog.setMessage(getString(R.string.please_wait))
                is PaymentState.ShowError -> dialog.setMessage(
                    state.errorMessage.message ?: getString(state.errorMessage.resId)
                )
                is PaymentState.SuccessPayment -> {
                    (parentFragment as? Listener)?.onPaymentIdEntered(state.transaction)
                    // The transaction comes from the state, not from the extras.
                    dismiss()
                }
                is PaymentState.Cancelled -> dismiss()
            }
        }.launchIn(lifecycleScope)
        // The payment is sent once; a recreated dialog follows the running one.
        if (first) viewModel.startPayment(transaction.orEmpty())
    }

    companion object {
        fun show(
            amount: BigDecimal,
            saleType: SaleType,
            transaction: String?,
            fm: FragmentManager,
            cashlessPaymentId: String,
        ) {
            // The class name serves as the fragment tag.
            GarvelinPaymentDialog()
                .withArguments(
                    "AMOUNT_EXTRA" to amount,
                    "SALE_TYPE_EXTRA" to saleType,
                    "TRANSACTION_EXTRA" to transaction,
                    "CASHLESS_PAYMENT_ID_EXTRA" to cashlessPaymentId,
                )
                .show(fm, GarvelinPaymentDialog::class.java.name)
        }
    }
}
