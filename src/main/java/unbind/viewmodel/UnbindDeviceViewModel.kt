/*
 * Validates an unbind code. It then refuses to unbind while synchronization operations are
 * pending, or unbinds the device and reports whether a current device number still exists. Results
 * reach the UI as one-shot events, and a loading flag brackets the background work. Failures are
 * logged and turned into a message event.
 */
package unbind.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.binddevice.GetCurrentDeviceNumberUseCase
import app.data.ErrorMessage
import app.log.Log
import app.unbinddevice.UnbindCountUseCase
import app.unbinddevice.UnbindDeviceUseCase
import kz.soldanor.trinity.common.model.BaseError
import app.ids.RangeConfig
import kz.soldanor.trinity.R
import unbind.viewmodel.UnbindEvent.CloseScreen
import unbind.viewmodel.UnbindEvent.ShowFieldError
import unbind.viewmodel.UnbindEvent.ShowMessage

class UnbindDeviceViewModel(
    private val unbindDeviceUseCase: UnbindDeviceUseCase,
    private val getSynchronizationOperationsCountUseCase: UnbindCountUseCase,
    private val getCurrentDeviceNumberUseCase: GetCurrentDeviceNumberUseCase
) : BaseViewModel() {
    /**
     * Written in two ways: posted from the background block, and set directly for validation
     * errors.
     */
    private val mutableEvents = SingleLiveEvent<UnbindEvent>()
    val events: LiveData<UnbindEvent> = mutableEvents

    /**
     * Starts false, is set true in launchSafe's start and is reset to false in its finish.
     */
    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Validation errors are collected first, and the background work starts only when there are
     * none.
     */
    fun unbind(outletIdentificationNumber: String, code: String, bindDeviceId: String) {
        val events = ArrayList<UnbindEvent>()

        // validation
        if (!RangeConfig.range.isValid(code)) {
            events.add(ShowFieldError(InputField.CODE, R.string.unbind_code_invalid))
        }

        // The list is never null here, so an empty list means the code passed validation.
        if (events.isNullOrEmpty()) {
            launchSafe(
                start = {
                    mutableLoading.value = true
                },
                block = {
                    val unbindInProgressCount = getSynchronizationOperationsCountUseCase.execute(Unit)
                    if (unbindInProgressCount > 0) {
                        // Any pending operation blocks unbinding; for example, a count of 2 posts
                        // the sync-first message and skips the unbind call.
                        mutableEvents.postValue(
                            ShowMessage(ErrorMessage(R.string.unbind_sync_not_before_unbind))
                        )
                    } else {
                        unbindDeviceUseCase.execute(
                            UnbindDeviceUseCase.Param(
                                bindCode = code,
                                outletIdentificationNumber = outletIdentificationNumber,
                                bindDeviceId = bindDeviceId
                            )
                        )

                        // check if device exist
                        val currentDeviceNumber = getCurrentDeviceNumberUseCase.execute(Unit)
                        // A null or empty device number after unbinding gives
                        // CloseScreen(shouldRestart = true).
                        mutableEvents.postValue(CloseScreen(currentDeviceNumber.isNullOrEmpty()))
                    }
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Could not unbind device")
                    val errorMessage = if (it is BaseError) {
                        // A BaseError builds its own message from the generic error id, while
                        // other throwables pair that id with their raw message.
                        it.getErrorMessage(R.string.generic_error)
                    } else {
                        ErrorMessage(R.string.generic_error, it.message)
                    }
                    mutableEvents.postValue(ShowMessage(errorMessage))
                },
                finish = {
                    mutableLoading.value = false
                }
            )
        } else {
            // Validation errors are set one at a time on the calling thread, and no background
            // work is launched.
            events.forEach {
                mutableEvents.value = it
            }
        }
    }

    /**
     * Names the input that a ShowFieldError points to.
     */
    enum class InputField {
        CODE
    }
}
