/*
 * Checks a typed amount against DebtConfig. If the check fails, it emits a field error at once.
 * Otherwise it runs the deposit in a coroutine and posts either success or a generic error
 * message.
 */
package app.deposit

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.debt.config.DebtConfig
import kz.soldanor.trinity.R
import app.log.Log
import app.util.toScaledDecimal
import deposit.domain.DepositUseCase

internal class DepositViewModel(
    private val shouldDeposit: Boolean,
    private val depositUseCase: DepositUseCase
) : BaseViewModel() {

    private val mutableEvents = SingleLiveEvent<DepositEvent>()
    val events: LiveData<DepositEvent> = mutableEvents

    /**
     * When shouldDeposit is false, the use case is skipped, but success is still posted with the
     * scaled amount.
     */
    fun save(amount: String) {
        val events = arrayListOf<DepositEvent>()
        // resultCode is read after isValid and is used as the string resource for the error.
        if (!DebtConfig.config.isValid(amount)) {
            events.add(
                DepositEvent.ShowFieldError(
                    field = DepositField.AMOUNT,
                    localMessage = DebtConfig.config.resultCode
                )
            )
        }
        if (events.isEmpty()) {
            launchSafe(block = {
                if (shouldDeposit) depositUseCase.execute(DepositUseCase.Params(amount.toScaledDecimal()))
                mutableEvents.postValue(DepositEvent.CloseScreenSuccess(amount.toScaledDecimal()))
            }, onError = {
                Log.logThrowableWithMessage(it, "Could not deposit")
                mutableEvents.postValue(DepositEvent.ShowMessage(R.string.error))
            })
        } else {
            // Setting value directly needs the main thread. The coroutine branch uses postValue
            // instead.
            events.forEach { mutableEvents.value = it }
        }
    }

    internal enum class DepositField {
        AMOUNT
    }
}
