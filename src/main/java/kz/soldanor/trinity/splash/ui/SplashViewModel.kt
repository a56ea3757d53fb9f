/*
 * Drives the splash screen's startup sequence, publishing each next step as a SplashState through
 * a one-shot LiveData event. The screen calls checkAndroidVersion first. Below Android Q it asks
 * for storage permission and continues in onStoragePermissionResult; otherwise it goes straight to
 * the database check. The database check migrates storage and then routes to service mode, to
 * login, or to preparing the stored outlet and warehouse. Preparation saves the outlet, cashbox
 * and warehouse ids, binds the device when needed, and then stores the id of the first price list
 * of the user's organization. A failure on any of these coroutine paths resets sessionManager and
 * emits a login error.
 */
package kz.soldanor.trinity.splash.ui

import android.content.Context
import android.os.Build
import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.binddevice.BindDeviceUseCase
import app.binddevice.GetCurrentBindDeviceUseCase
import cashbox3.GetCurrentCashboxIdUseCase
import app.activity.contracts.SelectOutletResult
import app.data.converter.DatabaseManager
import forceupdate.ForceUpdateChecker
import kz.soldanor.trinity.R
import kz.soldanor.trinity.auth.AuthError
import kz.soldanor.trinity.common.model.BaseError
import app.log.Log
import app.common.Outlet
import outlet2.GetCurrentUserOutletUseCase
import pricelist.usecase.GetPriceLists
import app.debt.search.DebtSearchState
import user.GetCurrentUserUseCase
import app.util.AppPreferences
import app.util.toErrorMessage
import warehouse.usecase.GetWarehouseUseCase
import java.util.UUID

class SplashViewModel(
    private val preferences: AppPreferences,
    private val sessionManager: DebtSearchState,
    private val getCurrentBindDeviceUseCase: GetCurrentBindDeviceUseCase,
    private val bindDeviceUseCase: BindDeviceUseCase,
    private val getCurrentUserOutletUseCase: GetCurrentUserOutletUseCase,
    private val getCurrentUserWarehouseUseCase: GetWarehouseUseCase,
    private val getCurrentCashboxIdUseCase: GetCurrentCashboxIdUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val getPriceListsByOrganizationUseCase: GetPriceLists,
    forceUpdateManager: ForceUpdateChecker,
) : BaseViewModel() {

    /**
     * Each state is delivered once as an event. Main-thread entry points set value directly, while
     * routing paths use postValue, which hands the state to the main thread later.
     */
    private val mutableState = SingleLiveEvent<SplashState>()
    /**
     * Guards checkAndroidVersion, so the permission request or the database check starts at most
     * once per view model instance.
     */
    private var storagePermissionChecked = false

    val state: LiveData<SplashState> = mutableState

    init {
        // Runs once when the view model is created, before any splash step.
        forceUpdateManager.initialize()
    }

    /**
     * Shared failure path for selectOutlet, prepareApplication and showMainScreen. Clearing
     * sessionManager before emitting means later routing treats the session as incomplete. The
     * message falls back to error_try_again.
     */
    private fun handleError(throwable: Throwable) {
        sessionManager.reset()
        mutableState.value = SplashState.OnLoginError(throwable.toErrorMessage(R.string.error_try_again))
    }

    /**
     * The three ids are written before the binding check, so they are stored even when the binding
     * screen is shown. isSingleOutlet is only forwarded to that screen.
     */
    private fun selectOutlet(outlet: Outlet, cashboxId: String?, warehouseId: String, isSingleOutlet: Boolean) {
        launchSafe(block = {
            preferences.setToken(outlet.id)
            preferences.setAppVersion(cashboxId)
            preferences.setSessionId(warehouseId)
            // Device is not bound yet: ask for binding, or bind it with a generated code when logged in
            if (getCurrentBindDeviceUseCase.execute(Unit)?.deviceNumber.isNullOrEmpty()) {
                if (preferences.isLoggedIn.not()) {
                    mutableState.value = SplashState.ShowBindDeviceScreen(isSingleOutlet)
                } else {
                    // Binds with a fresh random UUID as the code. If this throws, showMainScreen
                    // is skipped and onError runs instead.
                    bindDeviceUseCase.execute(
                        BindDeviceUseCase.Param(
                            bindCode = UUID.randomUUID().toString()
                        )
                    )
                    showMainScreen()
                }
            } else {
                showMainScreen()
            }
        }, onError = {
            Log.logThrowableWithMessage(it, "Could not select outlet")
            handleError(it)
        })
    }

    /**
     * migrateToEncrypted runs synchronously on the caller's thread and must finish before routing
     * starts.
     */
    private fun startDatabaseCheck() {
        DatabaseManager.migrateToEncrypted()
        routeToNextScreen()
    }

    /**
     * A first launch emits ProxyHandling without reading any outlet data. Otherwise both outlet
     * and warehouse must be present: if either is null, the user picks an outlet. When both are
     * present, the selection proceeds as a single-outlet one.
     */
    private fun prepareApplication() {
        launchSafe(
            block = {
                if (preferences.isFirstLaunch()) {
                    mutableState.value = SplashState.ProxyHandling
                } else {
                    val outlet = getCurrentUserOutletUseCase.execute(Unit)
                    val warehouse = getCurrentUserWarehouseUseCase.execute(Unit)
                    if (outlet == null || warehouse == null) {
                        mutableState.value = SplashState.ShowOutletSelection
                    } else {
                        selectOutlet(
                            outlet = outlet,
                            cashboxId = getCurrentCashboxIdUseCase.execute(Unit),
                            warehouseId = warehouse.id,
                            isSingleOutlet = true
                        )
                    }
                }
            },
            onError = {
                Log.logThrowableWithMessage(it, "Couldn't finish login")
                handleError(it)
            }
        )
    }

    /**
     * The organization comes from the current user; a missing user or organization throws
     * AuthError.OrganizationNotFound. An empty price-list result throws
     * BaseError.PriceListNotFound. Both errors end in handleError, and only the first list's id is
     * stored.
     */
    private fun showMainScreen() {
        launchSafe(
            block = {
                val priceListId = (getPriceListsByOrganizationUseCase.execute(
                    GetPriceLists.Param(
                        organizationId = (getCurrentUserUseCase.execute(Unit)?.organization
                            ?: throw AuthError.OrganizationNotFound).id
                    )
                ).firstOrNull() ?: throw BaseError.PriceListNotFound).id

                preferences.setUserEmail(priceListId)
                mutableState.value = SplashState.Logout
            },
            onError = {
                Log.logThrowableWithMessage(it, "Couldn't show start screen")
                handleError(it)
            }
        )
    }

    /**
     * Debug mode is checked before the session, so service mode wins even when the session is
     * incomplete.
     */
    private fun routeToNextScreen() {
        when {
            preferences.isDebugMode() -> mutableState.postValue(SplashState.ServiceMode)
            !sessionManager.isComplete -> mutableState.postValue(SplashState.Proceed)
            else -> prepareApplication()
        }
    }

    /**
     * Result of the login flow: success re-runs preparation, and failure closes the screen.
     */
    fun onLoginCompleted(success: Boolean) {
        if (success) {
            prepareApplication()
        } else {
            mutableState.value = SplashState.CloseScreen
        }
    }

    /**
     * True maps to Proceed and false to CloseScreen.
     */
    fun toggleProgress(show: Boolean) {
        mutableState.value = if (show) SplashState.Proceed else SplashState.CloseScreen
    }

    /**
     * The flag is set even on denial, so later checkAndroidVersion calls never ask again. Legacy
     * mode without a migration marker is reported as a corrupted database instead of being
     * migrated.
     */
    fun onStoragePermissionResult(granted: Boolean, context: Context) {
        storagePermissionChecked = true

        when {
            !granted -> mutableState.postValue(
                SplashState.ShowError(R.string.app_need_write_permission)
            )

            DatabaseManager.isLegacyMode() && !DatabaseManager.hasMigrationMarker(context) -> mutableState.postValue(
                SplashState.ShowError(R.string.database_corrupted)
            )

            else -> startDatabaseCheck()
        }
    }

    /**
     * Same mapping as toggleProgress: visible gives Proceed, hidden gives CloseScreen.
     */
    fun toggleProgressVisibility(visible: Boolean) {
        mutableState.value = if (visible) SplashState.Proceed else SplashState.CloseScreen
    }

    /**
     * A null result means nothing was selected. It sends the user to login (Proceed) when the
     * session is incomplete, and closes the screen otherwise.
     */
    fun onBindDataReceived(result: SelectOutletResult?) {
        result?.let {
            selectOutlet(
                outlet = it.outlet,
                cashboxId = it.cashboxId,
                warehouseId = it.warehouseId,
                isSingleOutlet = it.isSingleOutlet
            )

        } ?: run {
            mutableState.value = if (sessionManager.isComplete.not()) SplashState.Proceed else SplashState.CloseScreen
        }
    }

    /**
     * Only a passed check continues routing; a failed one closes the splash.
     */
    fun onRequirementsChecked(passed: Boolean) {
        if (passed) {
            routeToNextScreen()
        } else {
            mutableState.postValue(SplashState.CloseScreen)
        }
    }

    fun checkAndroidVersion() {
        // The flag is set in onStoragePermissionResult or when the database check starts directly,
        // so once either has happened, later calls do nothing and cannot start a second database check.
        if (!storagePermissionChecked) {
            when {
                // Q is API 29, so for example API 28 requests permission here and API 29 goes
                // straight to the database check.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> mutableState.postValue(SplashState.RequestStoragePermission)
                else -> {
                    storagePermissionChecked = true
                    startDatabaseCheck()
                }
            }
        }
    }

    /**
     * Success skips outlet selection and goes straight to resolving the price list.
     */
    fun onSetupFinished(success: Boolean) {
        if (success) {
            showMainScreen()
        } else {
            // After a logout on the binding screen the session is gone, and login comes next.
            mutableState.value = if (sessionManager.isComplete) SplashState.ShowOutletSelection else SplashState.Proceed
        }
    }
}
