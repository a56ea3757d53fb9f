/*
 * Drives a screen that records a payment against one acceptance, referred to here as a
 * consignment. At construction it loads the acceptance detail. It also observes the sum already
 * paid and tracks the amount being typed, and it combines these three into formatted total and
 * remaining-debt text. validateAndSave checks the typed amount, stores an AcceptancePayment and,
 * depending on the user's cashbox, asks the screen for a deposit, a withdrawal or closing.
 * confirmSave persists that stored payment, so it only acts after a successful validation. All
 * outcomes reach the screen as ScreenEffect values through one single-shot LiveData.
 */
package acceptancepayment.ui

import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import acceptance2.AcceptanceDetail
import acceptancepayment.ui.ScreenEffect.CloseScreen
import acceptancepayment.ui.ScreenEffect.CloseScreenSuccess
import acceptancepayment.ui.ScreenEffect.Loading
import acceptancepayment.ui.ScreenEffect.ShowErrorMessage
import acceptancepayment.ui.ScreenEffect.ShowFieldError
import acceptancepayment.ui.ScreenEffect.ShowRequestDepositScreen
import acceptancepayment.ui.ScreenEffect.ShowWithdrawScreen
import acceptance2.GetAcceptanceDetailByIdUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kz.soldanor.trinity.R
import app.log.Log
import payment.acceptance.AcceptancePayment
import acceptancepayment.GetAcceptancePaymentUseCase
import acceptancepayment.SaveAcceptancePaymentUseCase
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import java.math.BigDecimal
import cashbox3.GetCurrentUserCashboxUseCase
import app.util.DeviceIdGenerator
import app.util.formatAmount
import app.util.orZero
import app.util.toDecimal
import app.util.toErrorMessage
import app.di.screen.AppVersion

class PaymentConsignmentViewModel(
    private val acceptanceId: String,
    getAcceptanceDetailByIdUseCase: GetAcceptanceDetailByIdUseCase,
    getAcceptancePaymentAmountUseCaseAsFlow:GetAcceptancePaymentUseCase,
    private val saveAcceptancePaymentUseCase: SaveAcceptancePaymentUseCase,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase
) : BaseViewModel() {

    /**
     * Main-thread callers use setValue, while code inside launchSafe blocks uses postValue.
     */
    private val events = SingleLiveEvent<ScreenEffect>()
    val messages: LiveData<ScreenEffect> = events

    private val consignmentDetail = MutableStateFlow<AcceptanceDetail?>(null)
    private val consignmentDetailFlow = consignmentDetail.asStateFlow()

    /**
     * Stays null until validateAndSave passes, and is not cleared when a later validation fails,
     * so confirmSave and validateCurrentAmount act on the last valid payment.
     */
    private var payment: AcceptancePayment? = null

    /**
     * Holds only the amount currently typed, which is kept apart from the sum already paid that
     * comes from paymentAmountFlow.
     */
    private val paymentAmount: MutableStateFlow<BigDecimal> = MutableStateFlow(BigDecimal.ZERO)

    /**
     * Sharing starts eagerly so that validateAndSave can read .value without any collector, and a
     * null amount becomes zero.
     */
    val paymentAmountFlow: StateFlow<BigDecimal> =
        getAcceptancePaymentAmountUseCaseAsFlow.invoke(
            GetAcceptancePaymentUseCase.Param(
                acceptanceId
            )
        )
            .map { it.orZero() }
            .stateIn(viewModelScope, SharingStarted.Eagerly, BigDecimal.ZERO)

    /**
     * With no detail loaded yet, or after a load failure, the total shows as a formatted zero.
     */
    val initialAmountFlow: Flow<String> =
        consignmentDetail.map { it?.acceptance?.amount.orZero().formatAmount() }

    // Remaining debt of the consignment, never below zero
    val debtAmountFlow: Flow<String> =
        combine(consignmentDetail, paymentAmountFlow, paymentAmount)
        { cons, paySum, paymentAmount ->
            maxOf(
                (cons?.acceptance?.amount
                    ?.minus(paySum)
                    ?.minus(paymentAmount)
                ).orZero(),
                BigDecimal.ZERO
            ).formatAmount()
        }

    init {
        // If loading fails, consignmentDetail stays null, so the totals and the validation limit
        // all treat the consignment sum as zero.
        launchSafe(block = {
            consignmentDetail.value = getAcceptanceDetailByIdUseCase.execute(
                GetAcceptanceDetailByIdUseCase.Params(
                    acceptanceId
                )
            )
        },
            onError = {
                Log.logThrowableWithMessage(
                    it,
                    "Could not get acceptance"
                )
                events.setValue(ShowErrorMessage(it.toErrorMessage(R.string.could_not_get_acceptance)))
            })
    }

    /**
     * Emits CloseScreenSuccess with the saved amount only after the use case returns. A failure
     * leaves the screen open with an error.
     */
    fun confirmSave() {
        payment?.let {
            launchSafe(
                block = {
                    saveAcceptancePaymentUseCase.execute(it)
                    events.postValue(CloseScreenSuccess(it.amount.orZero()))
                },
                onError = { error ->
                    Log.logThrowableWithMessage(
                        error,
                        "Could not save assignment payment amount"
                    )
                    events.postValue(
                        ShowErrorMessage(
                            error.toErrorMessage(
                                R.string.could_not_save_acceptance
                            )
                        )
                    )
                }
            )
        }
    }

    fun onAmountChanged(sum: Editable?) {
        // Each edit replaces the typed amount, which makes debtAmountFlow emit again.
        paymentAmount.value = sum.toString().toDecimal()
    }


    fun onActionClicked(actionId: Int) {
        when (actionId) {
            // Only the close action is handled, and any other id is ignored.
            R.id.close -> events.setValue(Loading)
        }
    }

    fun validateCurrentAmount() {
        // Validates the stored payment's amount again, and does nothing before the first
        // successful validation.
        payment?.let { validateAndSave(it.amount.toString()) }
    }

    fun validateAndSave(amount: String) {
        // Failures are collected rather than returned early, so both field errors can be shown
        // together.
        val errors = mutableListOf<ScreenEffect>()
        val validator = AppVersion
        if (!validator.versionRange.isValid(amount)) {
            errors.add(ShowFieldError(ErrorCode.SUM_PAYMENT, localMessage = validator.versionRange.resultCode))
        }

        val pay = amount.toDecimal()
        val totalAmount = pay.plus(paymentAmountFlow.value.orZero())
        val consignmentSum =
            consignmentDetail.value?.acceptance?.amount.orZero()

        // Equality is allowed. For example, with a consignment sum of 1000 and 700 already paid, a
        // payment of 300 passes, but 400 gives 1100 and fails.
        if (totalAmount > consignmentSum) {
            errors.add(ShowFieldError(ErrorCode.SUM_PAYMENT, localMessage = R.string.sum_payment_more_sum_consignment))
        }

        if (errors.isEmpty()) {
            // A new UUID is generated on every successful validation, so validating again replaces
            // the stored payment with a fresh id.
            payment = AcceptancePayment(
                id = DeviceIdGenerator.generateUuid(),
                acceptanceId = acceptanceId,
                amount = pay
            )
            launchSafe(
                block = {
                    val cashbox = getCurrentUserCashboxUseCase.execute(Unit)
                    if (cashbox == null) {
                        // With no cashbox for the current user, the screen is simply closed.
                        events.postValue(CloseScreen)
                    } else {
                        if (totalAmount <= consignmentSum) {
                            val cashBalance = BigDecimal(cashbox.localSum.toString())
                            // Not enough cash in the cashbox: a deposit of the difference is requested
                            if (pay > cashBalance) {
                                // For example, a payment of 500 against a cash balance of 300
                                // requests a deposit of 200.
                                val differenceAmount = pay - cashBalance
                                events.postValue(ShowRequestDepositScreen(differenceAmount))
                            } else {
                                // A balance equal to the payment also leads to the withdraw
                                // screen.
                                events.postValue(ShowWithdrawScreen(pay))
                            }
                        }
                    }
                },
                onError = { error ->
                    Log.logThrowableWithMessage(error, "Could not save assignment payment amount")
                    events.postValue(
                        ShowErrorMessage(
                            error.toErrorMessage(
                                R.string.could_not_save_assignment_amount
                            )
                        )
                    )
                }
            )
        } else {
            // On failure no new payment is stored, and each collected error is emitted in the
            // order it was found.
            errors.forEach { events.setValue(it) }
        }
    }



    /**
     * The same code marks both the range-check failure and the over-the-sum failure, and they
     * differ only by message.
     */
    enum class ErrorCode {
        SUM_PAYMENT
    }
}
