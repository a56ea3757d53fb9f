/*
 * Drives a payment screen. When the screen is shown or retried, it runs one sale, either locally
 * through the communication manager or over Wi-Fi through the sale use case; the repository
 * chooses between them for the cashlessPaymentId. Outcomes reach the screen as one-shot events
 * over a buffered channel. Loading, error and retry flags are exposed as state flows. Requests
 * from the communication manager arrive through a listener registered in init and become
 * SendOperation events, and the screen's reply returns through sendOperation. The listener is
 * removed in onCleared.
 */
package app.fragment.args

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.base.BaseViewModelEx
import app.common.EllaTixPaymentTransaction
import app.communication.CommunicationManager
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.M4BankConnectionType
import kz.soldanor.trinity.entity.EllaTixType
import app.log.Log
import app.repository.factory.SaleUseCase
import kz.soldanor.trinity.R
import app.util.toErrorMessage
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import pelnelin.PaymentRepository
import java.math.BigDecimal

class PaymentViewModel @Inject constructor(
    private val amount: BigDecimal,
    private val saleType: SaleType,
    private val ellaTixType: EllaTixType,
    private val cashlessPaymentId: String,
    private val analytics: AnalyticsTracker,
    private val communicationManager: CommunicationManager,
    private val settingManager: PaymentRepository,
    private val paymentUseCase: SaleUseCase
) : BaseViewModelEx() {

    /**
     * Holds the running payment so startPayment can refuse to start a second one; the finish
     * handler sets it back to null.
     */
    private var currentJob: Job? = null

    /**
     * Events sent while no collector is active stay in the buffer until the screen collects, and
     * receiveAsFlow hands each event to a single collector only.
     */
    private val eventChannel: Channel<PaymentEvent> = Channel(Channel.BUFFERED)
    val eventFlow: Flow<PaymentEvent> = eventChannel.receiveAsFlow()

    /**
     * Loading is toggled around startPayment, while the error and retry flags are raised by the
     * onError handlers of both startPayment and sendOperation.
     */
    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoadingFlow: StateFlow<Boolean> = isLoading.asStateFlow()

    private val isRetryEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isRetryEnabledFlow: StateFlow<Boolean> = isRetryEnabled.asStateFlow()

    private val isErrorVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isErrorVisibleFlow: StateFlow<Boolean> = isErrorVisible.asStateFlow()

    init {
        // Registered at construction, before any payment starts, so requests raised during a LOCAL
        // payment become SendOperation events; trySend does not suspend inside the callback.
        communicationManager.setRequestListener { pelneLinOperation ->
            eventChannel.trySend(PaymentEvent.SendOperation(pelneLinOperation))
        }
    }

    private fun startPayment(
        transactionNumber: String?,
        operationDay: String?,
        terminalId: String?
    ) {
        // While a payment is in flight, repeated onScreenShown or onRetryClicked calls return
        // here, so only one sale runs at a time.
        if (currentJob != null) {
            return
        }
        // The finish handler clears loading and currentJob so a later retry can start again;
        // onError turns the throwable into a ShowError with an unknown-error fallback message.
        currentJob = launchSafe(
            start = { isLoading.value = true },
            onError = {
                Log.logThrowableWithMessage(it, "Could not execute payment")
                analytics.recordException(it)
                isErrorVisible.value = true
                isRetryEnabled.value = true
                eventChannel.trySend(PaymentEvent.ShowError(it.toErrorMessage(R.string.m4_client_error_unknown)))
            },
            finish = {
                isLoading.value = false
                currentJob = null
            },
            block = {
                val response = when (settingManager.getConnectionType(cashlessPaymentId)) {
                    // The connection type is read on every attempt, so a settings change between
                    // retries takes effect. LOCAL passes the fields to onRequest, WIFI also passes
                    // cashlessPaymentId, and either result is sent with a suspending send rather
                    // than trySend.
                    M4BankConnectionType.LOCAL -> communicationManager.onRequest(
                        saleType,
                        ellaTixType,
                        amount,
                        operationDay,
                        transactionNumber,
                        terminalId
                    )
                    M4BankConnectionType.WIFI -> paymentUseCase.execute(
                        SaleUseCase.Param(
                            saleType,
                            ellaTixType,
                            amount,
                            operationDay,
                            transactionNumber,
                            terminalId,
                            cashlessPaymentId
                        )
                    )
                }
                eventChannel.send(PaymentEvent.SuccessPayment(response))
            }
        )
    }

    // Reports the entered transaction, or none when any of its fields is missing.
    fun onAcceptClicked(transactionNumber: String?, operationDay: String?, terminalId: String?) {
        analytics.trackEvent("ellatix_button_accept")
        // Loading is emitted even though accepting launches no payment; the SuccessPayment follows
        // immediately.
        eventChannel.trySend(PaymentEvent.Loading)
        // For example, transactionNumber "" with the other two set yields null, while three
        // non-empty values build a transaction.
        val transaction = if (transactionNumber.isNullOrEmpty() ||
            operationDay.isNullOrEmpty() ||
            terminalId.isNullOrEmpty()
        ) {
            null
        } else {
            EllaTixPaymentTransaction(
                terminalId = terminalId,
                operationDay = operationDay,
                transactionNumber = transactionNumber
            )
        }
        eventChannel.trySend(PaymentEvent.SuccessPayment(transaction))
    }

    fun onCancelClicked() {
        analytics.trackEvent("ellatix_button_cancel")
        eventChannel.trySend(PaymentEvent.Dismiss)
    }

    fun onRetryClicked(transactionNumber: String?, operationDay: String?, terminalId: String?) {
        analytics.trackEvent("ellatix_button_retry")
        // If a payment is still running, startPayment returns at once, so the screen receives only
        // this Loading event.
        eventChannel.trySend(PaymentEvent.Loading)
        startPayment(transactionNumber, operationDay, terminalId)
    }

    fun onScreenShown(transactionNumber: String?, operationDay: String?, terminalId: String?) {
        analytics.trackEvent("ellatix_screen")
        // The three fields are passed through unchanged and may be null; the WIFI and LOCAL paths
        // receive them as given.
        startPayment(transactionNumber, operationDay, terminalId)
    }

    fun sendOperation(operationResponse: String) {
        // Not stored in currentJob, so it can run while a payment is in flight; its failures take
        // the same error path as a failed payment.
        launchSafe(
            onError = {
                Log.logThrowableWithMessage(it, "Could not execute operation")
                analytics.recordException(it)
                isErrorVisible.value = true
                isRetryEnabled.value = true
                eventChannel.trySend(PaymentEvent.ShowError(it.toErrorMessage(R.string.m4_client_error_unknown)))
            },
            block = {
                communicationManager.onResponse(operationResponse)
            }
        )
    }

    override fun onCleared() {
        // Unregistering before clearing stops the manager from keeping a callback into this view
        // model's channel.
        communicationManager.setRequestListener(null)
        super.onCleared()
    }

    class Factory(
        private val amount: BigDecimal,
        private val saleType: SaleType,
        private val ellaTixType: EllaTixType,
        private val cashlessPaymentId: String,
        private val analytics: AnalyticsTracker,
        private val communicationManager: CommunicationManager,
        private val settingManager: PaymentRepository,
        private val paymentUseCase: SaleUseCase
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PaymentViewModel(
                amount = amount,
                saleType = saleType,
                ellaTixType = ellaTixType,
                analytics = analytics,
                communicationManager = communicationManager,
                settingManager = settingManager,
                paymentUseCase = paymentUseCase,
                cashlessPaymentId = cashlessPaymentId
            ) as T
        }

        /**
         * Takes only the per-payment values, so whatever implements it must supply the other four
         * dependencies of Factory.
         */
        interface ViewModelFactory {

            fun create(
                amount: BigDecimal,
                saleType: SaleType,
                ellaTixType: EllaTixType,
                cashlessPaymentId: String,
            ): Factory
        }
    }
}
