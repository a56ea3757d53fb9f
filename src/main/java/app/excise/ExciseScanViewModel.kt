/*
 * Checks an excise stamp code that the user typed or scanned. It first checks permission and
 * rejects a blank code, then looks up the device's outlet identification number and the current
 * user's cashbox unique number. It requires the network to be online, then fetches the stamp info
 * using those values plus a fixed location. Results and errors go out through the single-event
 * state stream. Loading is set true in the start step and false in the finish step.
 */
package app.excise

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import kz.soldanor.trinity.R
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError
import app.log.Log.logVerbose
import app.outlet.FetchOutletInfoUseCase
import app.outlet.IsExcisePermissionGrantedUseCase
import app.util.AppPreferences
import app.util.toErrorMessage
import cashbox3.GetCurrentUserCashboxUseCase
import network.NetworkStateMonitor
import outlet2.GetOutletUseCase

class ExciseScanViewModel(
    private val preferences: AppPreferences,
    private val networkManager: NetworkStateMonitor,
    private val getExciseUseCase: FetchOutletInfoUseCase,
    private val getCurrentUserCashboxUseCase: GetCurrentUserCashboxUseCase,
    private val getOutletUseCase: GetOutletUseCase,
    private val isCanScanExciseUseCase: IsExcisePermissionGrantedUseCase
) : BaseViewModel() {

    /**
     * One-off events for the screen: field errors, error messages, and the success or error result
     * of a lookup.
     */
    private val mutableState = SingleLiveEvent<ExciseEvent>()
    val state: LiveData<ExciseEvent> = mutableState

    private val mutableLoading = MutableLiveData(false)
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Fixed coordinates sent with every lookup, whatever the device's real position.
     */
    private val location = Location("").apply {
        latitude = 54.97158
        longitude = 73.38318
    }

    fun searchExcise(scan: String) {
        // This runs before launchSafe, so a denied permission posts its message without ever
        // touching the loading flag.
        if (!isCanScanExciseUseCase.execute(Unit)) {
            mutableState.postValue(ExciseEvent.ShowErrorMessage(R.string.license_not_permission))
            return
        }

        launchSafe(
            start = { mutableLoading.setValue(true) },
            block = {
                val events = mutableListOf<ExciseEvent>()

                if (scan.isBlank()) {
                    events.add(
                        ExciseEvent.ShowFieldError(ScanMode.SCAN, R.string.required_field)
                    )
                }

                if (events.isNotEmpty()) {
                    // Only the blank-scan error can be queued here. Returning skips the outlet,
                    // cashbox and network calls entirely.
                    events.forEach { mutableState.setValue(it) }
                    return@launchSafe
                }

                val outletNumber = getOutletUseCase.execute(GetOutletUseCase.Param(preferences.deviceNumber))
                    ?.identificationNumber ?: throw BaseError.OutletNotFound
                val uniqueNumber = getCurrentUserCashboxUseCase.execute(Unit)?.uniqueNumber
                    ?: throw AuthError.CashboxNotFound

                if (!networkManager.isOnline()) {
                    // Checked after the outlet and cashbox lookups, so a missing outlet or cashbox
                    // is reported ahead of being offline. Each thrown error reaches onError and
                    // becomes the error result.
                    throw BaseError.NoInternetError
                }

                val exciseStampInfo = getExciseUseCase.execute(
                    FetchOutletInfoUseCase.Param(
                        usid = scan,
                        udid = uniqueNumber,
                        location = location,
                        outletIdentityNumber = outletNumber
                    )
                )

                mutableState.postValue(ExciseEvent.ShowSuccessResult(exciseStampInfo))
            },
            onError = {
                logVerbose("Couldn't get excise")
                mutableState.postValue(ExciseEvent.ShowErrorResult(it.toErrorMessage(R.string.could_not_get_excise)))
            },
            finish = { mutableLoading.setValue(false) }
        )
    }

    enum class ScanMode { SCAN }
}
