/*
 * Drives the payment screen: startPayment creates a payment through PaymentUseCase, checks its
 * status through PaymentStatusUseCase, and reports the outcome as one-off PaymentState events.
 * Screen state lives in mutableUiState and is republished as uiState, whose retry title depends on
 * whether amountText holds a payment id. The id is kept after a failed status check, so a retry
 * only rechecks the status unless the error was OperationFail. paymentJob allows one run at a time
 * and is cleared in the finish step.
 */
package app.payment.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.base.BaseViewModelEx
import kz.soldanor.trinity.R
import app.log.logThrowableWithMessage
import app.util.formatFixed
import app.util.toErrorMessage
import valteren.usecase.PaymentStatusUseCase
import valteren.usecase.PaymentUseCase
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.ValteRenPaymentMethod
import kz.soldanor.trinity.valteren.internal.domain.model.ValteRenError

internal class ValteRenPaymentViewModel @Inject constructor(
    private val amount: BigDecimal,
    private val saleType: SaleType,
    private val method: ValteRenPaymentMethod,
    private val cashlessPaymentId: String,
    private val analytics: AnalyticsTracker,
    private val paymentUseCase: PaymentUseCase,
    private val checkStatusUseCase: PaymentStatusUseCase,
) : BaseViewModelEx() {
    /**
     * Buffered, so events sent with trySend while nothing collects are held, up to the buffer
     * size, until the screen collects; receiveAsFlow delivers each event to only one collector.
     */
    private val events = Channel<PaymentState>(Channel.BUFFERED)
    val eventFlow = events.receiveAsFlow()

    /**
     * Holds the value returned by paymentUseCase, which is later passed on as processId. It is
     * null until a payment is created and is set back to null after an OperationFail.
     */
    private val amountText = MutableStateFlow<String?>(null)

    private val initialState = UiState(
        amountText = amount.formatFixed(),
    )
    private val mutableUiState = MutableStateFlow(initialState)
    /**
     * Overrides retryTitle from amountText: null or empty gives retry_payment, and any other value
     * gives retry_check_status. Eager sharing collects at once, so value is current before the UI
     * subscribes.
     */
    val uiState = amountText.flatMapLatest { id ->
        mutableUiState.map { state ->
            state.copy(
                retryTitle = if (id.isNullOrEmpty()) R.string.retry_payment else R.string.retry_check_status,
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, initialState)

    private var paymentJob: Job? = null
    private fun startPayment(processId: String?) {
        // Ignores calls while a run is active, so repeated opens or retry taps cannot start a
        // second payment.
        if (paymentJob != null) return
        // A return sale needs the original processId. Without one, the error and retry button are
        // shown and nothing is launched.
        if (saleType == SaleType.RETURN_SELL && processId.isNullOrEmpty()) {
            mutableUiState.value = mutableUiState.value.copy(
                isTransactionVisible = true,
                isRetryVisible = true,
                transactionError = R.string.error_return_without_process_id,
            )
            return
        }
        // On success, the status's cheque info supplies transactionId and paymentMethod, falling
        // back to an empty string and the constructor's method when it is absent.
        paymentJob = launchSafe(
            start = {
                mutableUiState.value = mutableUiState.value.copy(progressLoading = true)
            },
            block = {
                // A payment that was already created is not repeated; only its status is checked again.
                if (amountText.value.isNullOrEmpty()) {
                    // Example: the first run stores id p1 here. If the status check then fails
                    // with any error except OperationFail, p1 stays, so the next retry skips this
                    // call and the title reads retry_check_status.
                    amountText.value = paymentUseCase.execute(
                        PaymentUseCase.Param(
                            amount = amount,
                            method = method,
                            saleType = saleType,
                            processId = processId,
                            cashlessPaymentId = cashlessPaymentId,
                        ),
                    )
                }
                val status = checkStatusUseCase.execute(
                    PaymentStatusUseCase.Param(amountText.value.orEmpty(), cashlessPaymentId),
                )
                events.send(
                    PaymentState.SuccessPayment(
                        transactionId = status.chequeInfo?.transactionId.orEmpty(),
                        paymentMethod = status.chequeInfo?.method ?: method,
                        processId = amountText.value,
                    ),
                )
            },
            onError = {
                it.logThrowableWithMessage(message = "Could not execute payment")
                analytics.recordException(it)
                mutableUiState.value = mutableUiState.value.copy(
                    isTransactionVisible = true,
                    isRetryVisible = true,
                )
                if (it is ValteRenError.OperationFail) {
                    // Only OperationFail discards the stored id, so the next retry creates a fresh
                    // payment instead of rechecking the failed one.
                    amountText.value = null
                }
                events.trySend(PaymentState.ShowError(it.toErrorMessage(R.string.error_payment_failed)))
            },
            finish = {
                mutableUiState.value = mutableUiState.value.copy(progressLoading = false)
                paymentJob = null
            },
        )
    }

    fun onScreenOpened(processId: String?) {
        analytics.track2("valteren_payment_screen")
        startPayment(processId)
    }

    /**
     * Sends Closed first, then SuccessPayment with the cheque text as transactionId and the stored
     * id as processId.
     */
    fun onAcceptClicked(chequeText: String) {
        analytics.track2("valteren_payment_button_accept")
        events.trySend(PaymentState.Closed)
        events.trySend(
            PaymentState.SuccessPayment(
                transactionId = chequeText,
                paymentMethod = method,
                processId = amountText.value,
            ),
        )
    }

    fun onCancelClicked() {
        analytics.track2("valteren_payment_button_cancel")
        events.trySend(PaymentState.Idle)
    }

    /**
     * Takes processId again because startPayment rechecks it for return sales.
     */
    fun onRetryClicked(processId: String?) {
        analytics.track2("valteren_payment_button_retry")
        events.trySend(PaymentState.Closed)
        startPayment(processId)
    }

    fun dismissError() {
        // Skips the copy when transactionError is already zero.
        if (!mutableUiState.value.hasTransactionError) return
        mutableUiState.value = mutableUiState.value.copy(transactionError = 0)
    }

    class ViewModelFactory(
        private val amount: BigDecimal,
        private val saleType: SaleType,
        private val method: ValteRenPaymentMethod,
        private val cashlessPaymentId: String,
        private val analytics: AnalyticsTracker,
        private val paymentUseCase: PaymentUseCase,
        private val checkStatusUseCase: PaymentStatusUseCase,
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because create builds this view model whatever modelClass is
         * requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ValteRenPaymentViewModel(
                amount = amount,
                saleType = saleType,
                method = method,
                cashlessPaymentId = cashlessPaymentId,
                analytics = analytics,
                paymentUseCase = paymentUseCase,
                checkStatusUseCase = checkStatusUseCase,
            ) as T
        }

        /**
         * Takes only the four per-payment values; the tracker and use cases are not parameters
         * here.
         */
        fun interface AssistedFactory {
            fun create(
                amount: BigDecimal,
                saleType: SaleType,
                method: ValteRenPaymentMethod,
                cashlessPaymentId: String,
            ): ViewModelFactory
        }
    }
}
