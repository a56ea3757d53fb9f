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
import app.ids.StringIds
import app.log.Log
import app.util.DeviceInfo

/**
 * Drives device binding: a binding code is requested on creation, and a user-entered code is
 * checked locally before it is sent.
 */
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

    /**
     * The bind code request starts as soon as the view model is created, before the screen calls
     * anything.
     */
    init {
        generateCode()
    }

    /**
     * The messages state goes to LoadingState first, then to IdleState on success or ErrorState on
     * failure. The use case result is not kept here.
     */
    fun generateCode() {
        launchSafe(
            viewModel = this,
            preProcess = {
                mutableMessages.value = UiState.LoadingState()
            },
            process = {
                generateBindingUseCase.execute(GenerateBindingUseCase.GenerateBindingParam(DeviceInfo.getDeviceName()))
                mutableMessages.value = UiState.IdleState
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not generate bind code")
                mutableMessages.value = UiState.ErrorState(it)
            }
        )
    }

    /**
     * The session is ended before Close is posted. postValue lets this run off the main thread.
     */
    fun logout() {
        sessionManager.logout()
        mutableUiState.postValue(UiAction.Close)
    }

    fun save(code: String) {
        // Collect field errors for an invalid code before binding
        val actions = buildList {
            // A code that fails the range check gets a CODE field error, and no bind request is
            // made.
            if (!RangeConfig.range.isValid(code)) add(UiAction.ShowFieldError(Field.CODE, StringIds.secondStringId))
        }
        if (actions.isEmpty()) {
            launchSafe(
                viewModel = this,
                preProcess = {
                    mutableLoading.value = true
                },
                process = {
                    bindDeviceUseCase.execute(BindDeviceUseCase.BindDeviceParam(code))
                    mutableUiState.postValue(UiAction.Success)
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Could not bind device")
                    val errorMessage = when(it) {
                        is BaseError -> it.getErrorMessage(StringIds.firstStringId)
                        else -> ErrorMessage(StringIds.firstStringId, it.message)
                    }
                    mutableUiState.postValue(UiAction.ShowMessage(errorMessage))
                },
                postProcess = {
                    mutableLoading.value = false
                }
            )
        } else {
            // Uses setValue, so an invalid save must be called on the main thread.
            actions.forEach { mutableUiState.value = it }
        }
    }

    enum class Field {
        CODE
    }
}
