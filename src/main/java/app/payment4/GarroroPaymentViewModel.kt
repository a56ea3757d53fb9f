/*
 * Runs a card payment or refund on a terminal and shows its progress to the UI through LiveData.
 * startPaymentIfNeeded launches one job at a time. The job sends a sell or refund command unless a
 * process id is already stored, then polls the terminal's status until it reports success or
 * failure. The stored paymentReference decides whether a retry sends a new command or only polls
 * again, and retryLabel reflects that choice. Failures go through onError, which sets the error
 * flags and emits a ShowError result. finish clears paymentJob so that a later call can start
 * again.
 */
package app.payment4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.analytics.AnalyticsTracker
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import kz.soldanor.trinity.R
import kz.soldanor.trinity.common.model.GarroroPaymentMethod
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.garroro.GarroroError
import app.log.Log
import app.util.toErrorMessage
import garroro.payment.GarroroPaymentUseCase
import garroro.payment.GarroroRefundUseCase
import garroro.payment.PaymentStatusUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import payment.status.GarroroStatus
import payment.status.ProcessStatus

class GarroroPaymentViewModel(
    private val cashlessPaymentId: String,
    private val garroroPaymentUseCase: GarroroPaymentUseCase,
    private val garroroRefundUseCase: GarroroRefundUseCase,
    private val garroroPaymentStatusUseCase: PaymentStatusUseCase,
    private val analytics: AnalyticsTracker
): BaseViewModel() {

    /**
     * A non-null value means a run is in progress, and startPaymentIfNeeded returns early while it
     * is set.
     */
    private var paymentJob: Job? = null

    /**
     * Carries the outcome of a run: a SuccessPayment with the transaction id and method, or a
     * ShowError with a message.
     */
    private val paymentResult = SingleLiveEvent<PaymentResult>()
    val paymentResultLive: LiveData<PaymentResult> get() = paymentResult

    private val isLoading = MutableLiveData(false)
    val isLoadingLive: LiveData<Boolean> get() = isLoading

    /**
     * Holds a string resource id, not text, and each step of the run replaces it.
     */
    private val statusMessage = MutableLiveData(R.string.please_wait)
    val statusMessageLive: LiveData<Int> get() = statusMessage

    private val isFailed = MutableLiveData(false)
    val isFailedLive: LiveData<Boolean> get() = isFailed

    private val isErrorShown = MutableLiveData(false)
    val isErrorShownLive: LiveData<Boolean> get() = isErrorShown

    /**
     * Holds the process id returned by the sell or refund command. A null or empty value means no
     * command is pending.
     */
    private val paymentReference = MutableLiveData<String?>(null)
    /**
     * For example, a null reference gives R.string.retry and a stored id such as "p1" gives
     * R.string.refresh.
     */
    val retryLabel = paymentReference.map {
        if (it.isNullOrEmpty()) R.string.retry else R.string.refresh
    }

    fun onAcceptClicked() { analytics.trackEvent("button_accept") }
    fun onCancelClicked() { analytics.trackEvent("button_cancel") }
    fun onRetryClicked() { analytics.trackEvent("button_retry") }

    fun onScreenShown() { analytics.trackEvent("screen_garroro_payment") }

    fun startPaymentIfNeeded(saleType: SaleType, amount: Int, transactionId: String?, method: GarroroPaymentMethod) {
        analytics.trackEvent("method_payment_if_need")
        // Ignores repeated calls, such as a second tap, while a job is still running.
        if (paymentJob != null) return

        // start resets the flags so that an error from a previous run is cleared before the new
        // attempt.
        paymentJob = launchSafe(
            start = {
                statusMessage.value = R.string.please_wait
                isLoading.value = true
                isFailed.value = false
                isErrorShown.value = false
            },
            block = {
                var processId = paymentReference.value
                if (processId.isNullOrEmpty()) {
                    // Both branches store the returned id, so a retry after a non-FAIL error skips
                    // this step and only polls again.
                    when (saleType) {
                        SaleType.RETURN_SELL -> {
                            statusMessage.postValue(R.string.sending_return_sell_command_terminal)
                            // Only the refund command takes the transactionId of the sale being
                            // returned.
                            processId = garroroRefundUseCase.execute(GarroroRefundUseCase.Param(amount, transactionId, method, cashlessPaymentId))
                            paymentReference.value = processId
                        }

                        SaleType.SELL -> {
                            statusMessage.postValue(R.string.sending_sell_command_terminal)
                            processId = garroroPaymentUseCase.execute(GarroroPaymentUseCase.Param(amount, method, cashlessPaymentId))
                            paymentReference.value = processId
                        }
                    }
                }
                // Poll the terminal until the payment succeeds or fails
                var status: GarroroStatus
                do {
                    statusMessage.postValue(R.string.sending_status_command_terminal)
                    status = garroroPaymentStatusUseCase.execute(PaymentStatusUseCase.Param(paymentReference.value ?: "", cashlessPaymentId))
                    if (status.status == ProcessStatus.FAIL) {
                        // This goes to onErrorUi. paymentReference is cleared, so a retry
                        // sends a new command to the terminal.
                        paymentReference.value = null
                        // The throw ends the block, so onError reports the terminal's message and
                        // finish resets the job.
                        throw GarroroError.Fail(status.message)
                    } else if (status.status == ProcessStatus.WAIT) {
                        statusMessage.postValue(R.string.wait_terminal)
                        // Waits 1.5 seconds between polls while the terminal reports WAIT.
                        delay(1500L)
                    }
                } while (status.status != ProcessStatus.SUCCESS)

                paymentResult.postValue(
                    PaymentResult.SuccessPayment(
                        status.transactionId ?: "",
                        status.chequeInfo?.method ?: method
                    )
                )
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not execute payment")
                isErrorShown.value = true
                isFailed.value = true
                paymentResult.value = PaymentResult.ShowError(it.toErrorMessage(R.string.garroro_error))
            },
            finish = {
                isLoading.value = false
                paymentJob = null
            }
        )
    }

    /**
     * Emits a success directly, without sending a command or polling the terminal.
     */
    fun publishResult(transactionId: String, paymentMethod: GarroroPaymentMethod) {
        paymentResult.value = PaymentResult.SuccessPayment(transactionId, paymentMethod)
    }
}
