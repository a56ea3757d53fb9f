/*
 * Shows a dialog where the user picks a cashless payment type, with its UI drawn in Compose from
 * the view model's state. Picking, confirming and dismissing are all forwarded to
 * SelectCashlessPaymentTypeViewModel. The dialog reacts to that view model's eventFlow: it closes
 * on every event it handles, and on success it first hands the chosen type to the parent fragment.
 */
package kz.soldanor.trinity.settings.ui.paymenttype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.base.BaseDialogFragment
import kz.soldanor.trinity.entity.CashlessPaymentType
import app.util.composeView
import app.util.fitWidthToScreen
import app.util.launchWhenStarted
import app.util.viewDpToPx
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.payment.cashless.SelectPaymentTypeState
import app.payment.cashless.SelectCashlessPaymentTypeViewModel
import app.payment.cashless.showDialog

class SelectCashlessPaymentTypeDialog : BaseDialogFragment() {

    private val viewModel: SelectCashlessPaymentTypeViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return composeView {
            // The state is collected only while the lifecycle is active, and each new value
            // redraws the dialog.
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            showDialog(
                state = uiState,
                onSelected = viewModel::selectPaymentType,
                onDismiss = viewModel::onBackPressed,
                onConfirm = viewModel::onContinueClicked
            )
        }.also {
            // 400dp wide, limited to the screen width
            it.layoutParams = ViewGroup.LayoutParams(
                fitWidthToScreen(it.viewDpToPx(400)),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The events are collected on the view's lifecycle and only while it is started, so no
        // collection outlives the view.
        viewModel
            .eventFlow
            .onEach {
                // On Idle the dialog closes without telling anyone. On SuccessScreen the chosen
                // type reaches the parent only if that parent implements PaymentTypeListener;
                // otherwise the dialog just closes.
                when (it) {
                    is SelectPaymentTypeState.Idle -> dismiss()
                    is SelectPaymentTypeState.SuccessScreen -> {
                        (parentFragment as? PaymentTypeListener)
                            ?.onPaymentTypeSelected(it.cashlessPaymentType)

                        dismiss()
                    }
                }
            }.launchWhenStarted(viewLifecycleOwner)
    }

    interface PaymentTypeListener {
        fun onPaymentTypeSelected(paymentType: CashlessPaymentType)
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // Each call shows a new dialog with no tag, so repeated calls can stack dialogs.
            SelectCashlessPaymentTypeDialog().show(fragmentManager, null)
        }
    }
}
