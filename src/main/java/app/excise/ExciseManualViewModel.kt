/*
 * Validates a manually entered excise series and number, then fetches the matching result for the
 * current outlet and cashbox and reports it as view events. searchExcise checks the excise
 * permission first. Inside launchSafe it sets loading, collects field errors, resolves the outlet
 * and the cashbox number, checks connectivity and calls the fetch use case. The error handler logs
 * the throwable and posts an error result, and the finish step clears loading.
 */
package app.excise

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.log.Log
import app.outlet.FetchOutletInfoUseCase
import app.outlet.IsExcisePermissionGrantedUseCase
import app.util.AppPreferences
import app.util.toErrorMessage
import cashbox3.GetCurrentUserCashboxUseCase
import kz.soldanor.trinity.R
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError
import network.NetworkStateMonitor
import outlet2.GetOutletUseCase

class ExciseManualViewModel(
        private val preferences: AppPreferences,
        private val networkManager: NetworkStateMonitor,
        private val getExciseUseCase: FetchOutletInfoUseCase,
        private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase,
        private val getOutletUseCase: GetOutletUseCase,
        private val isCanScanExciseUseCase: IsExcisePermissionGrantedUseCase
) : BaseViewModel() {

    /**
     * Outcomes go out through a SingleLiveEvent, while loading is ordinary LiveData that starts at
     * false.
     */
    private val mutableState = SingleLiveEvent<ExciseViewEvent>()
    val state: LiveData<ExciseViewEvent> = mutableState

    private val mutableLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    // Fixed location sent with every excise request
    private val location = Location("").apply {
        latitude = 54.971580
        longitude = 73.383180
    }

    fun searchExcise(series: String?, number: String?) {
        // This check runs before launchSafe. Without the permission, only the license error is
        // posted and the loading flag is never set.
        if (!isCanScanExciseUseCase.execute(Unit)) {
            mutableState.postValue(ExciseViewEvent.ShowErrorMessage(R.string.license_not_permission))
            return
        }
        launchSafe(
                start = { mutableLoading.value = true },
                block = {
                    val errors = mutableListOf<ExciseViewEvent>()

                    if (series.isNullOrBlank()) {
                        // Both fields are checked before returning. If both are blank, two
                        // ShowFieldError events are emitted, SERIES first and then NUMBER.
                        errors += ExciseViewEvent.ShowFieldError(ExciseField.SERIES, R.string.required_field)
                    }
                    if (number.isNullOrBlank()) {
                        errors += ExciseViewEvent.ShowFieldError(ExciseField.NUMBER, R.string.required_field)
                    }

                    if (errors.isNotEmpty()) {
                        errors.forEach(mutableState::setValue)
                        // The block ends here when a field is missing, so no lookup or network
                        // call is made.
                        return@launchSafe
                    }

                    val outlet = getOutletUseCase.execute(
                            GetOutletUseCase.Param(
                                    preferences.deviceNumber
                            )
                    ) ?: throw BaseError.OutletNotFound
                    val rnmKkm = getCurrentUserCashboxUseCase.execute(Unit)
                            ?.uniqueNumber ?: throw AuthError.CashboxNotFound

                    if (!networkManager.isOnline()) {
                        // Connectivity is checked only after the local lookups succeed, and being
                        // offline throws before any fetch is attempted.
                        throw BaseError.NoInternetError
                    }
                    val resultExcise = getExciseUseCase.execute(
                            FetchOutletInfoUseCase.Param(
                                    series,
                                    number,
                                    rnmKkm,
                                    location = location,
                                    outletIdentityNumber = outlet.identificationNumber
                            )
                    )
                    mutableState.postValue(ExciseViewEvent.ShowSuccessResult(resultExcise))
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Couldn't get excise")
                    mutableState.postValue(
                            ExciseViewEvent.ShowErrorResult(
                                    it.toErrorMessage(
                                            defaultResId = R.string.could_not_get_excise
                                    )
                            )
                    )
                },
                finish = { mutableLoading.value = false }
        )
    }

    /**
     * Tells which input field a ShowFieldError refers to.
     */
    enum class ExciseField {
        SERIES,
        NUMBER
    }
}
