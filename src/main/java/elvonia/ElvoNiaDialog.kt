/*
 * The companion's show() packs the amount, order id and QR string into the fragment arguments. The
 * lazily built ElvoNiaViewModel receives those values as Koin parameters. Once the view exists,
 * the dialog observes the view model's bitmap and effect streams for the view's lifetime, wires
 * both buttons to view-model calls, then calls start(). The effects drive error and message
 * display, dismissal and a nested confirmation dialog, whose answers go back to retry() or
 * resetState().
 */
package elvonia

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.base.BaseDialogFragment
import app.util.PropertyDelegate
import app.util.onClick
import app.util.showError
import app.util.showMessage
import app.util.viewBinding
import app.util.withArguments
import dialog.ConfirmationDialog
import kz.soldanor.trinity.R
import app.ui.binding2.QrConfirmBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.ext.getFullName
import java.math.BigDecimal
import kotlin.reflect.KProperty

class ElvoNiaDialog : BaseDialogFragment(R.layout.dialog_halyk_qr), ConfirmationDialog.ConfirmationDialogListener {

    companion object {

        /**
         * show() writes the arguments under these keys and the delegates below read them back, so
         * both sides must use the same constants.
         */
        private const val SUM_EXTRA = "SUM_EXTRA"
        private const val ORDER_ID_EXTRA = "ORDER_ID_EXTRA"
        private const val QR_CODE_EXTRA = "QR_CODE_EXTRA"

        /**
         * The dialog is tagged with the class's full name in the fragment manager.
         */
        fun show(
            amount: BigDecimal,
            orderId: String,
            qrCode: String,
            fragmentManager: FragmentManager
        ) {
            ElvoNiaDialog().withArguments(
                SUM_EXTRA to amount,
                ORDER_ID_EXTRA to orderId,
                QR_CODE_EXTRA to qrCode
            ).show(fragmentManager, ElvoNiaDialog::class.getFullName())
        }
    }

    // Values are read from the fragment arguments; a missing value or one of another type fails
    private val amount: BigDecimal by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(SUM_EXTRA)
        if (value != null && value !is BigDecimal) {
            throw ClassCastException("Property for $SUM_EXTRA has different class type")
        }
        value as BigDecimal
    }
    private val orderId: String by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(ORDER_ID_EXTRA)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $ORDER_ID_EXTRA has different class type")
        }
        value as String
    }
    private val qrCode: String by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(QR_CODE_EXTRA)
        if (value != null && value !is String) {
            throw ClassCastException("Property for $QR_CODE_EXTRA has different class type")
        }
        value as String
    }

    /**
     * Built on first access, which reads all three arguments; they are passed as Koin parameters
     * in the order orderId, amount, qrCode.
     */
    private val viewModel: ElvoNiaViewModel by viewModel {
        parametersOf(orderId, amount, qrCode)
    }

    private val binding by viewBinding(QrConfirmBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            // A null bitmap is ignored, so the image keeps the last bitmap it was given.
            viewModel.qrBitmap.observe(viewLifecycleOwner) {
                if (it != null) {
                    qrImageView.setImageBitmap(it)
                }
            }
            // Effects are observed with the view's lifecycle owner, so they stop being delivered
            // once the view is destroyed.
            viewModel.events.observe(viewLifecycleOwner) {
                if (it != null) {
                    when (it) {
                        is DialogEffect.Dismiss -> dismiss()

                        is DialogEffect.DismissWithCallback -> {
                            (parentFragment as? ElvoNiaListener)?.onDismissed()
                            // The dialog closes whether or not the parent implements
                            // ElvoNiaListener; the callback runs first.
                            dismiss()
                        }

                        is DialogEffect.ShowError -> showError(it.errorMessage)

                        is DialogEffect.ShowMessage -> showMessage(it.messageResId)

                        is DialogEffect.ShowConfirmDialog ->
                            ConfirmationDialog.show(
                                R.string.halyk_qr_ask,
                                R.string.halyk_qr_ask_total_sum,
                                R.string.make_halyk_qr,
                                it.content,
                                childFragmentManager
                            )
                    }
                }
            }

            // Confirm asks the view model to show loading, and cancel asks it to clear its state;
            // neither closes the dialog directly.
            confirmButton.onClick { viewModel.showLoading() }
            cancelButton.onClick { viewModel.clearState() }

            // This runs on every view creation, so start() runs again if the view is recreated.
            viewModel.start()
        }
    }

    /**
     * The positive answer of the nested ConfirmationDialog opened for ShowConfirmDialog makes the
     * view model retry.
     */
    override fun onPositiveClick() {
        viewModel.retry()
    }

    /**
     * The negative answer of that confirmation dialog resets the view model's state instead of
     * closing anything.
     */
    override fun onNegativeClick() {
        viewModel.resetState()
    }

    /**
     * This is only looked up on the parent fragment, not the activity, when a DismissWithCallback
     * effect arrives.
     */
    interface ElvoNiaListener {
        fun onDismissed()
    }
}
