/*
 * Backs the withdraw screen. It holds the list of reasons and the selected one, checks the amount
 * and the reason in save, and then either emits field errors or runs the withdrawal in a
 * background block. Results reach the screen as WithdrawState values on a single-event stream, and
 * the cashbox balance is checked before the withdrawal use case runs.
 */
package withdraw.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.closeshift.CashDifference
import app.data.ErrorMessage
import app.data.TitledValue
import app.log.Log
import app.util.toErrorMessage
import cashbox3.GetCurrentUserCashboxUseCase
import kz.soldanor.trinity.R
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.withdraw.model.WithdrawReason
import withdraw.domain.WithdrawUseCase
import withdraw.validation.WithdrawValidators

class WithdrawViewModel(
        initReasons: List<WithdrawReason>,
        private val withdrawUseCase: WithdrawUseCase,
        private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase
) : BaseViewModel() {

    enum class WithdrawField { AMOUNT, REASON }

    /**
     * Event stream of the screen states.
     */
    private val stateEvent = SingleLiveEvent<WithdrawState>()
    val state = stateEvent as LiveData<WithdrawState>

    /**
     * Starts on the first given reason, or on null when none were given, which save reports as a
     * required field.
     */
    private val reasonSelection = MutableLiveData<WithdrawReason>(initReasons.firstOrNull())

    val selectedReason: LiveData<WithdrawReason> = reasonSelection

    /**
     * An empty initial list falls back to every WithdrawReason value.
     */
    private val reasonsData = MutableLiveData<List<WithdrawReason>>(
        if (initReasons.isEmpty()) WithdrawReason.values().toList() else initReasons
    )

    val reasons: LiveData<List<WithdrawReason>> = reasonsData

    fun save(amount: String) {
        val result = mutableListOf<WithdrawState>()

        WithdrawValidators.let { validator ->
            if (!validator.amountValidator.isValid(amount)) result += WithdrawState.ShowFieldError(WithdrawField.AMOUNT, localMessage = validator.amountValidator.resultCode)
        }

        if (reasonSelection.value == null) {
            result += WithdrawState.ShowFieldError(WithdrawField.REASON, localMessage = R.string.required_field)
        }

        // All errors are collected before any is emitted, so an amount error and a reason error
        // can both be shown from one save.
        if (result.isEmpty()) {
            // An amount above the cashbox's local sum, for example 500 against 300, gets the
            // not-enough-money message, and no withdrawal happens. onError logs the failure and
            // posts a message with a try-again fallback.
            launchSafe(
                block = {
                    val cashbox = getCurrentUserCashboxUseCase.execute(Unit) ?: throw AuthError.CashboxNotFound
                    if (amount.toDouble() > cashbox.localSum) stateEvent.postValue(WithdrawState.ShowMessage(ErrorMessage(R.string.not_enough_money_for_withdraw)))
                    else {
                        withdrawUseCase.execute(CashDifference(amount.toDouble()))

                        stateEvent.postValue(WithdrawState.Idle)
                    }
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Could not withdraw")
                    stateEvent.postValue(WithdrawState.ShowMessage(it.toErrorMessage(R.string.error_try_again)))
                }
            )
        } else {
            // Emitted in order, amount error before reason error.
            result.forEach {
                stateEvent.value = it
            }
        }
    }

    fun selectReason(reason: TitledValue<WithdrawReason>?) {
        // A null choice clears the selection, so the next save flags the reason as required.
        reasonSelection.value = reason?.data
    }
}
