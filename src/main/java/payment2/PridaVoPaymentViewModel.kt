/*
 * Runs a payment screen: it creates a sale once, checks its status, and reports each outcome as a
 * one-shot event while exposing screen state. startPayment lets only one run proceed at a time
 * through paymentJob. It keeps the created sale id in transactionIdState across retries and clears
 * it only on an OperationFail. uiState combines mutableUiState with that id, so the retry label
 * switches to status checking once an id exists. The nested factory builds the view model from the
 * same seven values.
 */
package payment2

import app.analytics.AnalyticsTracker
import app.base.BaseViewModelEx
import app.di.posting.CheckStatusUseCase
import app.di.posting.SaleUseCase
import app.log.Log
import kz.soldanor.trinity.R
import app.util.formatFixed
import app.util.toErrorMessage
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.pridavo.internal.domain.model.PridaVoError

@Suppress("detekt.LongParameterList")
class PridaVoPaymentViewModel @Inject constructor(
    private val amount: BigDecimal,
    private val saleType: SaleType,
    private val paymentMethod: GarroroPaymentMethod,
    private val cashlessPaymentId: String,
    private val analytics: AnalyticsTracker,
    private val paymentUseCase: SaleUseCase,
    private val checkStatusUseCase: CheckStatusUseCase,
) : BaseViewModelEx() {

    /**
     * Non-null while a run is in flight; finish sets it back to null so a later retry can start.
     */
    private var paymentJob: Job? = null

    /**
     * Buffered channel: events sent while the screen is not collecting wait in the buffer, and
     * receiveAsFlow hands each event to only one collector.
     */
    private val actions = Channel<PaymentState>(Channel.Factory.BUFFERED)
    val events: Flow<PaymentState> = actions.receiveAsFlow()

    /**
     * Id of the sale created by paymentUseCase; once set, a retry skips sale creation and only
     * re-checks status.
     */
    private val transactionIdState = MutableStateFlow<String?>(null)
    private val initialState = UiState(
        isTransactionVisible = false,
        isRetryVisible = false,
        retryTitle = R.string.retry_payment,
        amountText = amount.formatFixed(),
        transactionError = 0,
        isLoading = false,
    )
    /**
     * Holds every field except the final retryTitle, which uiState overrides from
     * transactionIdState; flatMapLatest re-subscribes on each id change and Eagerly keeps the
     * value current from construction.
     */
    private val mutableUiState = MutableStateFlow(initialState)

    // The retry title depends on whether a transaction has already been created
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState: StateFlow<UiState> = transactionIdState.flatMapLatest { transactionId ->
        mutableUiState.map { state ->
            state.copy(
                retryTitle = if (transactionId.isNullOrEmpty()) {
                    // A null or empty id, for example "", counts as absent, so the label offers to
                    // retry the whole payment.
                    R.string.retry_payment
                } else {
                    R.string.retry_check_status
                },
            )
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = initialState,
    )

    private fun startPayment(transactionId: String?) {
        // Ignores the call while a run is active, for example a retry tapped while the run started
        // by onScreenShown is still in flight.
        if (paymentJob != null) {
            return
        }
        // A return sale cannot proceed without the id of the transaction being returned, so it
        // shows the error and retry button without launching anything.
        if (saleType == SaleType.RETURN_SELL && transactionId.isNullOrEmpty()) {
            mutableUiState.value = mutableUiState.value.copy(
                isTransactionVisible = true,
                isRetryVisible = true,
                transactionError = R.string.error_no_transaction_id,
            )
            return
        }
        // On failure, the stored id is cleared only for OperationFail, so the next retry creates a
        // new sale; other errors keep the id, so a retry only re-checks status. Both paths show
        // the transaction and retry controls and send ShowError, and finish always resets
        // isLoading and paymentJob.
        paymentJob = launchSafe(
            start = { mutableUiState.value = mutableUiState.value.copy(isLoading = true) },
            block = {
                if (transactionIdState.value.isNullOrEmpty()) {
                    // The argument transactionId goes into the sale request, which for a return is
                    // the earlier transaction. The status check then uses the stored id, or "" if
                    // none was stored, and the success event falls back to the constructor's
                    // method when no cheque info comes back.
                    transactionIdState.value = paymentUseCase.execute(
                        SaleUseCase.Param(
                            amount = amount,
                            paymentMethod = paymentMethod,
                            saleType = saleType,
                            transactionId = transactionId,
                            cashlessPaymentId = cashlessPaymentId,
                        ),
                    )
                }
                val result = checkStatusUseCase.execute(
                    CheckStatusUseCase.Param(
                        cashlessPaymentId,
                        transactionIdState.value.orEmpty(),
                    ),
                )
                val m = result.chequeInfo?.method ?: paymentMethod
                actions.send(PaymentState.SuccessPayment(result.transactionId, m))
            },
            onError = { e ->
                Log.logThrowableWithMessage(e, "Could not execute payment")
                analytics.recordException(e)
                if (e is PridaVoError.OperationFail) {
                    // if any operation fail, we should clear this
                    // in order to do a new ones operation
                    transactionIdState.value = null
                }
                mutableUiState.value = mutableUiState.value.copy(
                    isTransactionVisible = true,
                    isRetryVisible = true,
                )
                actions.trySend(
                    PaymentState.ShowError(e.toErrorMessage(R.string.error_payment_failed)),
                )
            },
            finish = {
                mutableUiState.value = mutableUiState.value.copy(isLoading = false)
                paymentJob = null
            },
        )
    }

    fun onScreenShown(transactionId: String?) {
        analytics.trackEvent("pridaVoPayment_screen")
        startPayment(transactionId)
    }

    fun onAcceptClicked(transactionId: String?) {
        analytics.trackEvent("pridaVoPayment_button_accept")
        // Emits Loading then SuccessPayment with the given id and the constructor's method,
        // without calling either use case.
        actions.trySend(PaymentState.LoadingState)
        actions.trySend(
            PaymentState.SuccessPayment(transactionId, paymentMethod),
        )
    }

    fun onCancelClicked() {
        analytics.trackEvent("pridaVoPayment_button_cancel")
        actions.trySend(PaymentState.IdleState)
    }

    fun onRetryClicked(transactionId: String?) {
        analytics.trackEvent("pridaVoPayment_button_retry")
        // Loading is sent even when startPayment then returns early because a run is active or a
        // return sale lacks an id.
        actions.trySend(PaymentState.LoadingState)
        startPayment(transactionId)
    }

    fun dismissError() {
        // Resets only the error code; the transaction and retry controls stay visible.
        if (mutableUiState.value.hasError) {
            mutableUiState.value = mutableUiState.value.copy(
                transactionError = 0,
            )
        }
    }

    class PridaVoPaymentViewModelFactory(
        private val amount: BigDecimal,
        private val saleType: SaleType,
        private val paymentMethod: GarroroPaymentMethod,
        private val cashlessPaymentId: String,
        private val analytics: AnalyticsTracker,
        private val paymentUseCase: SaleUseCase,
        private val checkStatusUseCase: CheckStatusUseCase,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this view model, so the result is cast to T
         * unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return PridaVoPaymentViewModel(
                amount = amount,
                saleType = saleType,
                paymentMethod = paymentMethod,
                cashlessPaymentId = cashlessPaymentId,
                analytics = analytics,
                paymentUseCase = paymentUseCase,
                checkStatusUseCase = checkStatusUseCase,
            ) as T
        }

        /**
         * Takes only the four per-payment values; the tracker and use cases are not among its
         * parameters.
         */
        interface AssistedFactory {
            fun create(
                amount: BigDecimal,
                saleType: SaleType,
                paymentMethod: GarroroPaymentMethod,
                cashlessPaymentId: String,
            ): PridaVoPaymentViewModelFactory
        }
    }
}
