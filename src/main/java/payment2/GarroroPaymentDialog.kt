/*
 * Runs a fixed-width payment dialog for a given amount, sale type and payment method, drawing
 * PaymentUi from a view model's state and reacting to its one-off events. show() packs the inputs
 * into fragment arguments, and the delegated properties read them back. The view model is built
 * from those values through an injected assisted factory, so injection must finish before
 * paymentViewModel is first read. UI callbacks go to the view model, whose events hide the
 * keyboard, show an error, close the dialog, or report success to the parent fragment and then
 * close.
 */
package payment2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.base.BaseDialogFragment
import app.viewmodel.warehouse.WarehouseViewModel
import app.util.DialogDismisser
import app.util.closeDialog
import app.util.PropertyDelegate
import app.util.composeView
import app.util.launchWhenStarted
import app.util.showError
import app.util.viewDpToPx
import app.util.withArguments
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.onEach
import kotlin.reflect.KProperty
import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import kz.soldanor.trinity.common.model.SaleType

class GarroroPaymentDialog : BaseDialogFragment() {

    companion object {
        /**
         * transactionId has a default but comes before fragmentManager and cashlessPaymentId, so
         * callers that omit it must pass the later arguments by name.
         */
        fun show(
            amount: BigDecimal,
            saleType: SaleType,
            paymentMethod: GarroroPaymentMethod,
            transactionId: String? = null,
            fragmentManager: FragmentManager,
            cashlessPaymentId: String
        ) {
            GarroroPaymentDialog()
                .withArguments(
                    "AMOUNT_EXTRA" to amount,
                    "SALE_TYPE_EXTRA" to saleType,
                    "PAYMENT_METHOD_EXTRA" to paymentMethod,
                    "TRANSACTION_ID_EXTRA" to transactionId,
                    "CASHLESS_PAYMENT_ID_EXTRA" to cashlessPaymentId
                )
                .show(fragmentManager, null)
        }
    }

    /**
     * Only a parent fragment that implements this interface receives the result. It is called only
     * on SuccessPayment; otherwise the dialog closes without notifying anyone.
     */
    fun interface PaymentResultListener {
        fun onPaymentResult(transactionId: String?, paymentMethod: GarroroPaymentMethod)
    }

    /**
     * lateinit, so reading paymentViewModel before injection throws when the factory lambda below
     * touches this field.
     */
    @Inject
    lateinit var viewModelFactory: PridaVoPaymentViewModel.PridaVoPaymentViewModelFactory.AssistedFactory

    // Each extra is read from the fragment arguments and checked against the expected type
    private val amount: BigDecimal by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("AMOUNT_EXTRA")
        // A missing key yields null, which passes this check; for non-null types the cast on the
        // last line then throws instead.
        if (value != null && value !is BigDecimal) {
            throw ClassCastException("Property for AMOUNT_EXTRA has different class type")
        }
        value as BigDecimal
    }
    private val saleType: SaleType by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("SALE_TYPE_EXTRA")
        if (value != null && value !is SaleType) {
            throw ClassCastException("Property for SALE_TYPE_EXTRA has different class type")
        }
        value as SaleType
    }
    private val paymentMethod: GarroroPaymentMethod by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("PAYMENT_METHOD_EXTRA")
        if (value != null && value !is GarroroPaymentMethod) {
            throw ClassCastException("Property for PAYMENT_METHOD_EXTRA has different class type")
        }
        value as GarroroPaymentMethod
    }
    /**
     * This is the only nullable extra, so an absent key simply gives null here.
     */
    private val transactionId: String? by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("TRANSACTION_ID_EXTRA")
        if (value != null && value !is String) {
            throw ClassCastException("Property for TRANSACTION_ID_EXTRA has different class type")
        }
        value as String?
    }
    private val cashlessPaymentId: String by PropertyDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("CASHLESS_PAYMENT_ID_EXTRA")
        if (value != null && value !is String) {
            throw ClassCastException("Property for CASHLESS_PAYMENT_ID_EXTRA has different class type")
        }
        value as String
    }
    /**
     * viewModels() with no owner argument scopes this view model to this fragment.
     */
    private val activityViewModel: WarehouseViewModel by viewModels()
    /**
     * The lambda runs once, on first access, and reads four of the extras at that moment.
     */
    private val paymentViewModel: PridaVoPaymentViewModel by viewModels {
        viewModelFactory.create(amount, saleType, paymentMethod, cashlessPaymentId)
    }

    override fun onAttach(context: Context) {
        // This is the first read of activityViewModel, so it creates that view model and hands
        // this dialog to its repository before the superclass attach steps run.
        activityViewModel.repository.setDependencies(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeView {
            // The lifecycle-aware collection recomposes on each new uiState only while the view is
            // at least started.
            val state by paymentViewModel.uiState.collectAsStateWithLifecycle()

            PaymentUi(
                transactionLabel = transactionId,
                uiState = state,
                onTransactionChanged = { paymentViewModel.dismissError() },
                onCancel = { paymentViewModel.onCancelClicked() },
                onRetry = { paymentViewModel.onRetryClicked(it) },
                onNext = { paymentViewModel.onAcceptClicked(it) },
            )
        }.apply {
            // 350 dp is converted to pixels, for example 700 px at density 2.0; the height wraps
            // the content.
            val width = viewDpToPx(350)
            layoutParams = ViewGroup.LayoutParams(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collection is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // starts again with a new view.
        paymentViewModel.events.onEach { event ->
            when (event) {
                is PaymentState.LoadingState -> DialogDismisser.hideKeyboard(this)
                is PaymentState.ShowError -> showError(event.errorMessage)
                is PaymentState.IdleState -> closeDialog()
                is PaymentState.SuccessPayment -> {
                    (parentFragment as? PaymentResultListener)?.onPaymentResult(event.transactionId, event.paymentMethod)
                    // Closing comes after the listener call, so the parent gets the result while
                    // this dialog is still attached.
                    closeDialog()
                }
            }
        }.launchWhenStarted(viewLifecycleOwner)

        // This runs on every view creation, so a recreated view calls it again with the same
        // transactionId taken from the arguments.
        paymentViewModel.onScreenShown(transactionId)
    }
}
