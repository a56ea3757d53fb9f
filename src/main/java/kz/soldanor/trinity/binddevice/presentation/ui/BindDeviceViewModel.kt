/*
 * Drives the device-binding screen: on creation it requests a binding code for this device's name,
 * and save checks a user-entered code before sending it to bind the device. messages tracks code
 * generation, loading covers the bind request, and uiState carries one-off actions: field errors,
 * messages, success and close. logout resets the session state, then asks the screen to close.
 */
package kz.soldanor.trinity.binddevice.presentation.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.binddevice.BindDeviceUseCase
import app.binddevice.GenerateBindingUseCase
import app.data.ErrorMessage
import app.data.UiState
import app.debt.search.DebtSearchState
import kz.soldanor.trinity.common.model.BaseError
import app.ids.RangeConfig
import app.log.Log
import app.util.DeviceInfo
import kz.soldanor.trinity.R

class BindDeviceViewModel(
    private val sessionManager: DebtSearchState,
    private val bindDeviceUseCase: BindDeviceUseCase,
    private val generateBindingUseCase: GenerateBindingUseCase,
): BaseViewModel() {

    private val mutableUiState = SingleLiveEvent<UiAction>()
    val uiState: LiveData<UiAction> = mutableUiState

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    private val mutableMessages = MutableLiveData<UiState>()
    val messages: LiveData<UiState> get() = mutableMessages

    init {
        generateCode()
    }

    /**
     * Sets messages to LoadingState, then to IdleState on success or to ErrorState with the
     * throwable. The generated result is not kept here, and the method can be called again after
     * an error.
     */
    fun generateCode() {
        launchSafe(
            start = {
                mutableMessages.value = UiState.LoadingState()
            },
            block = {
                generateBindingUseCase(GenerateBindingUseCase.Param(DeviceInfo.deviceName))
                mutableMessages.value = UiState.IdleState
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not generate bind code")
                mutableMessages.value = UiState.ErrorState(it)
            }
        )
    }

    fun logout() {
        sessionManager.reset()
        mutableUiState.postValue(UiAction.Close)
    }

    fun save(code: String) {
        // Collect field errors for an invalid code before binding
        val actions = buildList {
            if (!RangeConfig.range.isValid(code)) add(UiAction.ShowFieldError(Field.CODE, R.string.unbind_code_invalid))
        }
        if (actions.isEmpty()) {
            // loading is raised in start and cleared in finish. The outcome reaches the screen
            // only through uiState, as Success or as a ShowMessage built from BaseError's own
            // message or from the thrown message.
            launchSafe(
                start = {
                    mutableLoading.value = true
                },
                block = {
                    bindDeviceUseCase(BindDeviceUseCase.Param(code))
                    mutableUiState.postValue(UiAction.Success)
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Could not bind device")
                    val errorMessage = when(it) {
                        is BaseError -> it.getErrorMessage(R.string.could_not_bind_device)
                        else -> ErrorMessage(R.string.could_not_bind_device, it.message)
                    }
                    mutableUiState.postValue(UiAction.ShowMessage(errorMessage))
                },
                finish = {
                    mutableLoading.value = false
                }
            )
        } else {
            // Uses value rather than postValue, so save must be called on the main thread.
            actions.forEach { mutableUiState.value = it }
        }
    }

    enum class Field {
        CODE
    }
}
