/*
 * Runs a single card payment with fixed amount, sale type, FenmeRioType and payment id, and
 * reports the outcome to the screen. Screen events reach startPayment, which validates return
 * fields and launches paymentUseCase. One-off results go out through the paymentResults channel;
 * processing, completed and failed are state flows. A second payment cannot start while paymentJob
 * is set, and finish clears it again. PaymentViewModelFactory builds the model with these values
 * injected.
 */
package payment4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.base.BaseViewModelEx
import app.log.logThrowableWithMessage
import app.settings4.LanguageLimits
import app.util.toErrorMessage
import javax.inject.Inject
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kz.soldanor.trinity.common.model.SaleType
import kz.soldanor.trinity.entity.FenmeRioType
import payment4.PaymentState.Dismissed
import payment4.PaymentState.Reset
import payment4.PaymentState.ShowError
import payment4.PaymentState.ShowFieldError
import payment4.PaymentState.SuccessPayment
import fenmerio.PaymentUseCase
import app.transaction.PaymentResult
import kz.soldanor.trinity.R

class FenmeRioPaymentViewModel @Inject constructor(
    private val amount: BigDecimal,
    private val saleType: SaleType,
    private val fenmeRioType: FenmeRioType,
    private val cashlessPaymentId: String,
    private val analytics: AnalyticsTracker,
    private val paymentUseCase: PaymentUseCase
) : BaseViewModelEx() {

    /**
     * A buffered channel, so trySend from non-suspending handlers does not drop events while the
     * buffer has room. Each event goes to one collector, unlike a state flow.
     */
    private val paymentResults = Channel<PaymentState>(Channel.BUFFERED)
    val payments: Flow<PaymentState> = paymentResults.receiveAsFlow()

    private val processingState = MutableStateFlow(false)
    val processing: StateFlow<Boolean> = processingState.asStateFlow()

    private val completedState = MutableStateFlow(false)
    val completed: StateFlow<Boolean> = completedState.asStateFlow()

    private val failedState = MutableStateFlow(false)
    val failed: StateFlow<Boolean> = failedState.asStateFlow()

    /**
     * Non-null while a payment runs. It blocks duplicate starts, for example a retry tapped during
     * processing.
     */
    private var paymentJob: Job? = null

    private fun startPayment(rrn: String, authCode: String) {
        if (paymentJob != null) {
            return
        }
        // A return requires a valid RRN and auth code before the payment starts
        if (saleType == SaleType.RETURN_SELL) {
            // Errors are gathered first so that a return with both fields invalid reports RRN and
            // AUTH_CODE together before giving up.
            val errors = mutableListOf<PaymentState>()
            if (!LanguageLimits.firstRange.isValid(rrn)) {
                errors.add(ShowFieldError(ErrorField.RRN, R.string.field_error))
            }
            if (!LanguageLimits.secondRange.isValid(authCode)) {
                errors.add(ShowFieldError(ErrorField.AUTH_CODE, R.string.field_error))
            }
            if (errors.isNotEmpty()) {
                errors.forEach { error ->
                    paymentResults.trySend(error)
                }
                // With errors, no job is launched, so processing stays false and the user can
                // correct the fields and retry.
                return
            }
        }
        // The start block raises processing and the finish block lowers it and clears paymentJob
        // so that a later retry can launch again.
        paymentJob = launchSafe(
            start = {
                processingState.value = true
            },
            block = {
                val success = paymentUseCase(
                    PaymentUseCase.Param(
                        fenmeRioType,
                        amount,
                        saleType,
                        rrn,
                        authCode,
                        cashlessPaymentId
                    )
                )
                paymentResults.send(SuccessPayment(success))
            },
            onError = { exception ->
                exception.logThrowableWithMessage("Could not execute payment")
                analytics.recordException(exception)
                failedState.value = true
                completedState.value = true
                paymentResults.trySend(
                    ShowError(exception.toErrorMessage(R.string.generic_error))
                )
            },
            finish = {
                processingState.value = false
                paymentJob = null
            }
        )
    }

    fun retryPayment(rrn: String, authCode: String) {
        analytics.track2("garvelin_button_retry")
        // Reset is queued before the new attempt so collectors clear the previous error before any
        // new result arrives.
        paymentResults.trySend(Reset)
        startPayment(rrn, authCode)
    }

    fun onScreenOpened(rrn: String, authCode: String) {
        analytics.track2("garvelin_screen")
        startPayment(rrn, authCode)
    }

    /**
     * Emits a success built from the entered RRN and auth code without calling paymentUseCase or
     * running the return validation.
     */
    fun acceptPayment(rrn: String, authCode: String) {
        analytics.track2("garvelin_button_accept")
        paymentResults.trySend(Reset)
        paymentResults.trySend(
            SuccessPayment(
                PaymentResult(
                    rrn,
                    authCode
                )
            )
        )
    }

    /**
     * Only emits Dismissed; a payment already running keeps going.
     */
    fun cancelPayment() {
        analytics.track2("garvelin_button_cancel")
        paymentResults.trySend(Dismissed)
    }

    enum class ErrorField {
        RRN,
        AUTH_CODE
    }

    /**
     * Carries the values needed to build the view model, since its per-payment arguments are only
     * known at runtime.
     */
    class PaymentViewModelFactory(
        private val amount: BigDecimal,
        private val saleType: SaleType,
        private val fenmeRioType: FenmeRioType,
        private val cashlessPaymentId: String,
        private val analytics: AnalyticsTracker,
        private val paymentUseCase: PaymentUseCase
    ) : ViewModelProvider.Factory {

        /**
         * The cast is unchecked: a FenmeRioPaymentViewModel is returned whatever modelClass is
         * asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FenmeRioPaymentViewModel(
                amount,
                saleType,
                fenmeRioType,
                cashlessPaymentId,
                analytics,
                paymentUseCase
            ) as T
        }

        /**
         * Takes only the four per-payment values; analytics and paymentUseCase are left to
         * whatever implements it.
         */
        interface AssistedFactory {
            fun create(
                amount: BigDecimal,
                saleType: SaleType,
                fenmeRioType: FenmeRioType,
                cashlessPaymentId: String
            ): PaymentViewModelFactory
        }
    }

}
