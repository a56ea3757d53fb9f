/*
 * Runs a payment screen: starting or retrying calls the payment use case, one run at a time, and
 * reports results as one-shot events plus state flows for loading, retry and cancel. Accept and
 * cancel only emit events. Each user action is also sent to analytics under its own screen name.
 */
package app.payment.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.base.BaseViewModelEx
import resources.ErrorType
import app.garvelin.GarvelinPaymentUseCase
import app.log.Log
import app.payment.presentation.PaymentState.Cancelled
import app.payment.presentation.PaymentState.Loading
import app.payment.presentation.PaymentState.ShowError
import app.payment.presentation.PaymentState.SuccessPayment
import app.util.toErrorMessage
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kz.soldanor.trinity.common.model.SaleType

class PaymentViewModel @Inject constructor
    (
    private val amount: BigDecimal,
    private val saleType: SaleType,
    private val cashlessPaymentId: String,
    private val analytics: AnalyticsTracker,
    private val paymentUseCase: GarvelinPaymentUseCase
) : BaseViewModelEx() {

    // Non-null while a payment is running; launchPayment ignores calls until finish clears it.
    private var paymentJob: Job? = null

    // Buffered, so trySend from non-suspending handlers does not wait; receiveAsFlow delivers each
    // event to one collector, once.
    private val events = Channel<PaymentState>(Channel.BUFFERED)

    val eventFlow = events.receiveAsFlow()

    private val loadingState = MutableStateFlow(false)

    val loadingFlow = loadingState.asStateFlow()

    private val retryVisibleState = MutableStateFlow(false)

    val retryVisibleFlow = retryVisibleState.asStateFlow()

    private val cancelVisibleState = MutableStateFlow(false)

    val cancelVisibleFlow = cancelVisibleState.asStateFlow()

    fun startPayment(transaction: String) {
        analytics.trackScreen(screenName = "garvelin_screen")
        launchPayment(transaction)
    }

    fun onAccept(transaction: String) {
        analytics.trackScreen(screenName = "garvelin_button_accept")
        // Accepting reports the given transaction as successful after a Loading event, without
        // calling the use case.
        events.trySend(Loading)
        events.trySend(SuccessPayment(transaction))
    }

    fun onCancel() {
        analytics.trackScreen(screenName = "garvelin_button_cancel")
        events.trySend(Cancelled)
    }

    fun onRetry(transaction: String) {
        analytics.trackScreen(screenName = "garvelin_button_retry")
        // Loading is emitted even if a payment is still running; in that case launchPayment
        // returns without starting another.
        events.trySend(Loading)
        launchPayment(transaction)
    }

    private fun launchPayment(transaction: String) {
        if (paymentJob != null) {
            return
        }
        // start turns the loading flag on. On failure the error is logged and recorded, retry and
        // cancel are shown, and a general error message is emitted. finish turns loading off and
        // clears the job so a later retry can run. The success event carries the id the use case
        // returns, not the transaction passed in.
        paymentJob = launchSafe(
            start = {
                loadingState.value = true
            },
            block = {
                val id = paymentUseCase(
                    GarvelinPaymentUseCase.Param(
                        amount = amount,
                        saleType = saleType,
                        transaction = transaction,
                        cashlessPaymentId = cashlessPaymentId,
                    )
                )
                events.send(SuccessPayment(id))
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not execute payment")
                analytics.recordException(it)
                cancelVisibleState.value = true
                retryVisibleState.value = true
                events.trySend(ShowError(it.toErrorMessage(ErrorType.errorGeneral)))
            },
            finish = {
                loadingState.value = false
                paymentJob = null
            },
        )
    }

    // Builds PaymentViewModel for ViewModelProvider with the amount, sale type and cashless
    // payment id fixed.
    class Factory(
        private val amount: BigDecimal,
        private val saleType: SaleType,
        private val cashlessPaymentId: String,
        private val analytics: AnalyticsTracker,
        private val paymentUseCase: GarvelinPaymentUseCase,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PaymentViewModel(
                amount = amount,
                saleType = saleType,
                analytics = analytics,
                paymentUseCase = paymentUseCase,
                cashlessPaymentId = cashlessPaymentId,
            ) as T
        }

        /**
         * Takes only the three per-payment values, so the tracker and use case must come from
         * whoever implements it.
         */
        interface Creator {
            fun create(
                amount: BigDecimal,
                saleType: SaleType,
                cashlessPaymentId: String,
            ): Factory
        }
    }
}
