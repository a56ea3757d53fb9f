/*
 * Checks an entered bind code against the global limits, then binds the device to this view
 * model's cashbox in a coroutine. While it runs, a loading flag is exposed, and the screen then
 * receives a success, failure or field-error event.
 */
package cashbox.bindcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.binddevice.BindDeviceUseCase
import app.log.Log
import app.util.toErrorMessage
import feature.di.LimitsHolder
import kz.soldanor.trinity.R

class CashboxEnterCodeViewModel(
    private val cashboxId: String,
    private val bindDeviceUseCase: BindDeviceUseCase
) : BaseViewModel() {

    private val eventChannel = SingleLiveEvent<CashboxEnterCodeEvent>()

    val events: LiveData<CashboxEnterCodeEvent> = eventChannel

    private val loadingState = MutableLiveData<Boolean>(false)

    val loading: LiveData<Boolean> = loadingState

    fun bind(code: String) {
        // An invalid code never reaches the use case; only the field error is emitted and loading
        // is left unchanged.
        if (LimitsHolder.limits.isValid(code)) {
            // Loading is set to true before the bind and false after it, on both paths. The
            // success event is posted only if invoke returns without throwing; otherwise the
            // throwable is logged and mapped with the could_not_bind_cashbox resource.
            launchSafe(
                start = { loadingState.setValue(true) },
                block = {
                    bindDeviceUseCase.invoke(BindDeviceUseCase.Param(bindCode = code, cashboxId = cashboxId))
                    eventChannel.postValue(CashboxEnterCodeEvent.EnterCodeSuccess(cashboxId))
                },
                onError = { throwable ->
                    Log.logThrowableWithMessage(throwable, "Could not bind device")
                    eventChannel.postValue(CashboxEnterCodeEvent.ShowErrorMessage(throwable.toErrorMessage(R.string.could_not_bind_cashbox)))
                },
                finish = { loadingState.setValue(false) }
            )
        } else {
            // setValue delivers at once and, per LiveData, must be called on the main thread,
            // unlike the postValue calls inside the coroutine.
            eventChannel.setValue(CashboxEnterCodeEvent.ShowFieldError(R.string.required_field))
        }
    }
}
