/*
 * Holds the state for the synchronization info dialog. It exposes the count of sync operations
 * with status NEW and runs the token refresh through launchSafe. Progress is raised before the
 * refresh and cleared at the end, and each refresh emits either a success message or an error
 * event.
 */
package kz.soldanor.trinity.synchronization.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.log.Log
import app.sync2.SynchronizationStatus
import app.util.toErrorMessage
import auth.usecase.RefreshAccessTokenUseCase
import kz.soldanor.trinity.R
import sync.domain.ObserveSyncCountUseCase

class SynchronizationInfoViewModel(
    private val refreshAccessTokenUseCase: RefreshAccessTokenUseCase,
    getSynchronizationOperationsCountAsFlowUseCase: ObserveSyncCountUseCase
) : BaseViewModel() {

    private val mutableEvents: SingleLiveEvent<SynchronizationInfoEvent> = SingleLiveEvent()
    val events: LiveData<SynchronizationInfoEvent> = mutableEvents

    /**
     * Starts as false, so the progress view stays hidden until a refresh begins.
     */
    private val mutableProgress: MutableLiveData<Boolean> = MutableLiveData(false)
    val progress: LiveData<Boolean> = mutableProgress

    /**
     * Converts the count flow with asLiveData, so the flow is collected only while the LiveData
     * has active observers.
     */
    val operationsCount: LiveData<Long> = getSynchronizationOperationsCountAsFlowUseCase.execute(
        ObserveSyncCountUseCase.Param(SynchronizationStatus.NEW)
    ).asLiveData()

    fun refreshToken() {
        // start sets progress to true and finish sets it back to false. On success the block posts
        // token_refreshed_success. On failure onError logs the throwable and posts an error built
        // from it with could_not_refresh_token.
        launchSafe(
            start = {
                mutableProgress.value = true
            },
            block = {
                refreshAccessTokenUseCase.execute(Unit)
                mutableEvents.postValue(SynchronizationInfoEvent.ShowMessage(R.string.token_refreshed_success))
            },
            onError = { throwable ->
                Log.logThrowableWithMessage(throwable, "Could not refresh token")

                mutableEvents.postValue(
                    SynchronizationInfoEvent.ShowError(
                        errorMessage = throwable.toErrorMessage(R.string.could_not_refresh_token)
                    )
                )
            },
            finish = {
                mutableProgress.value = false
            }
        )
    }
}
