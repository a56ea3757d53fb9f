/*
 * Runs a terminal operation whose state lives in GarroroPaymentViewModel, which is keyed by the
 * cashless payment id. Each time the dialog is shown, it wires its buttons and observers again.
 * Only on a fresh start, with no saved state, does it tell the view model the screen appeared and
 * send the command; a recreated dialog only observes again and sends nothing new. The outcome
 * leaves through the parent fragment's Listener, after which the dialog closes.
 */
package garroro

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import app.payment4.GarroroPaymentViewModel
import app.payment4.PaymentResult
import app.util.extra
import app.util.withArguments
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.math.BigDecimal
import java.math.RoundingMode
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import kz.soldanor.trinity.common.model.SaleType
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Card or QR payment (or refund) on a Garroro terminal on the LAN: sends the command as soon as it
 * is shown, polls the terminal and reports the transaction id to the parent fragment
 * ([Listener]).
 */
class GarroroPaymentProcessDialog : AppCompatDialogFragment() {

    /**
     * The extras are read from the arguments that show() sets, so the keys here must match the
     * ones used there.
     */
    private val amount by extra<BigDecimal>("AMOUNT_EXTRA")
    private val saleType by extra<SaleType>("SALE_TYPE_EXTRA")
    private val paymentMethod by extra<GarroroPaymentMethod>("PAYMENT_METHOD_EXTRA")
    private val transactionId by extra<String?>("TRANSACTION_ID_EXTRA")
    private val cashlessPaymentId by extra<String>("CASHLESS_PAYMENT_ID_EXTRA")

    /**
     * The view model gets cashlessPaymentId as a Koin parameter, so the arguments must already be
     * attached when it is first read.
     */
    private val viewModel: GarroroPaymentViewModel by viewModel { parametersOf(cashlessPaymentId) }

    interface Listener {
        fun onGarroroPaymentRequested(id: String?, paymentMethod: GarroroPaymentMethod)

        /**
         * Nothing reached the terminal: the payment is to be started again from the choice of
         * terminal.
         */
        fun onRetryRequested()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With cancel disabled, back and outside touches do nothing; only the cancel button or a
        // successful result closes the dialog.
        isCancelable = false
        // The buttons get null listeners here and real ones in onShown, because a listener set on
        // the Button itself replaces AlertDialog's default handling, which would dismiss the
        // dialog on every click.
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.garroro_kz)
            .setMessage(R.string.please_wait)
            .setPositiveButton(R.string.retry, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
            .apply {
                // A null savedInstanceState marks a first creation rather than a restore after
                // recreation.
                setOnShowListener { onShown(this, savedInstanceState == null) }
            }
    }

    private fun onShown(dialog: AlertDialog, first: Boolean) {
        val retry: Button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        retry.setOnClickListener {
            viewModel.onRetryClicked()
            // The label is read after onRetryClicked() has run.
            if (viewModel.retryLabel.value == R.string.refresh) {
                // The terminal has the command: only its status is asked again.
                startPayment()
            } else {
                (parentFragment as? Listener)?.onRetryRequested()
                dismiss()
            }
        }
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
            // Cancelling tells only the view model; the parent fragment gets no callback.
            viewModel.onCancelClicked()
            dismiss()
        }
        viewModel.retryLabel.observe(this) { retry.setText(it) }
        // Retry is enabled only while the view model reports a failure.
        viewModel.isFailedLive.observe(this) { retry.isEnabled = it }
        viewModel.statusMessageLive.observe(this) { dialog.setMessage(getString(it)) }
        // An error shows its own text when it has one, otherwise its string resource.
        viewModel.paymentResultLive.observe(this) { result ->
            when (result) {
                is PaymentResult.ShowError -> dialog.setMessage(
                    result.errorMessage.message ?: getString(result.errorMessage.resId)
                )
                is PaymentResult.SuccessPayment -> {
                    (parentFragment as? Listener)?.onGarroroPaymentRequested(result.transactionId, result.paymentMethod)
                    dismiss()
                }
            }
        }
        // Guarding on first keeps a restored dialog from sending the command to the terminal a
        // second time.
        if (first) {
            viewModel.onScreenShown()
            startPayment()
        }
    }

    private fun startPayment() {
        // The amount is rounded half up to a whole number, so 1234.50 is sent as 1235 and 1234.49
        // as 1234.
        viewModel.startPaymentIfNeeded(
            saleType,
            amount.setScale(0, RoundingMode.HALF_UP).toInt(),
            transactionId,
            paymentMethod,
        )
    }

    companion object {
        fun show(
            amount: BigDecimal,
            saleType: SaleType,
            paymentMethod: GarroroPaymentMethod,
            transactionId: String?,
            fm: FragmentManager,
            cashlessPaymentId: String,
        ) {
            // The class name serves as the fragment tag.
            GarroroPaymentProcessDialog()
                .withArguments(
                    "AMOUNT_EXTRA" to amount,
                    "SALE_TYPE_EXTRA" to saleType,
                    "PAYMENT_METHOD_EXTRA" to paymentMethod,
                    "TRANSACTION_ID_EXTRA" to transactionId,
                    "CASHLESS_PAYMENT_ID_EXTRA" to cashlessPaymentId,
                )
                .show(fm, GarroroPaymentProcessDialog::class.java.name)
        }
    }
}
