/*
 * Drives the main navigation screen by deciding which side-menu entries the signed-in user may
 * see, picking the first screen to open, relaying navigation events to the UI and keeping a live
 * synchronization stream running. The menu list is rebuilt from the session validity, the current
 * user, the cashbox, the permission set and the settings, nested through switchMap, and each
 * feature entry is checked by its own use case. An observer registered in init turns the first
 * non-empty menu into a one-time start-screen event and is removed in onCleared.
 * onApplicationReady is meant to be called once the UI is up: it watches for the session becoming
 * invalid, prepares the database and may start synchronization, which restarts itself after
 * failures.
 */
package kz.soldanor.trinity.ui

import acceptance.domain.IsAcceptanceEnabledUseCase
import app.analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import cashbox3.GetCurrentUserCashboxAsFlowUseCase
import cashbox3.IsCashboxPermissionEnabledUseCase
import catalog.product2.IsCatalogProductEnabledUseCase
import app.lordenix.usecase.CheckCentralClassifierFeatureEnabledUseCase
import debtor.usecase.IsDebtorEnabled
import deposit.domain.IsDepositEnabled
import app.outlet.IsExciseEnabledUseCase
import app.groupproduct.CheckGroupProductPermissionUseCase
import app.inventory.IsInventoryEnabledUseCase
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import kz.soldanor.trinity.R
import app.log.Log
import app.movement.MovementEnabledUseCase
import app.core.PermissionManager
import app.posting.domain.IsPostingFeatureEnabledUseCase
import app.util.UserPreferences
import prepopulate.domain.PrePopulateDBUseCase
import pricelist.usecase.IsPriceListPermitted
import printer2.PrinterManager2
import torsania.ReturnSupplierProductEnabledUseCase
import sale.IsReturnSaleEnabledUseCase
import sale.IsSaleEnabledUseCase
import app.debt.search.DebtSearchState
import app.settings3.ObserveSettingsUseCase
import supplier.usecase.IsSupplierFeatureEnabledUseCase
import app.sync2.ItemState
import app.sync2.ResultStatus
import sync.domain.SynchronizeItemUseCase
import sync.domain.SynchronizeRemoteUseCase
import user.GetCurrentUserAsFlowUseCase
import withdraw.domain.WithdrawUseCase
import app.writeoff5.WriteOffEnabledUseCase

class MainViewModel(
    private val preferences: UserPreferences,
    private val sessionManager: DebtSearchState,
    private val printerManager: PrinterManager2,
    getUserAsFlowUseCase: GetCurrentUserAsFlowUseCase,
    private val isSaleEnabledUseCase: IsSaleEnabledUseCase,
    private val isAcceptanceEnabledUseCase: IsAcceptanceEnabledUseCase,
    private val isReturnSaleEnabledUseCase: IsReturnSaleEnabledUseCase,
    private val isCashboxEnabledUseCase: IsCashboxPermissionEnabledUseCase,
    private val isDepositEnabled: IsDepositEnabled,
    private val isWithdrawUseCase: WithdrawUseCase,
    private val isDebtorEnabledUseCase: IsDebtorEnabled,
    private val isGroupProductEnabledUseCase: CheckGroupProductPermissionUseCase,
    private val isCatalogProductEnabledUseCase: IsCatalogProductEnabledUseCase,
    private val isMovementEnabledUseCase: MovementEnabledUseCase,
    private val isInventoryEnabledUseCase: IsInventoryEnabledUseCase,
    private val isPostingEnabledUseCase: IsPostingFeatureEnabledUseCase,
    private val isWriteOffEnabledUseCase: WriteOffEnabledUseCase,
    private val isSupplierEnabledUseCase: IsSupplierFeatureEnabledUseCase,
    private val isReturnSupplierProductEnabledUseCase: ReturnSupplierProductEnabledUseCase,
    private val isPriceListEnabledUseCase: IsPriceListPermitted,
    private val isExciseEnabledUseCase: IsExciseEnabledUseCase,
    private val isCentralClassifierEnabledUseCase: CheckCentralClassifierFeatureEnabledUseCase,
    private val permissionManager: PermissionManager,
    private val subscribeSynchronizationUseCase: SynchronizeRemoteUseCase,
    private val synchronizeItemUseCase: SynchronizeItemUseCase,
    private val prePopulateDBUseCase: PrePopulateDBUseCase,
    private val getCurrentUserCashboxAsFlowUseCase: GetCurrentUserCashboxAsFlowUseCase,
    getSettingsAsFlowUseCase: ObserveSettingsUseCase,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    enum class SyncStatus {
        SENDING,
        AWAIT
    }

    // Holds the running synchronization coroutine so that a new subscription can cancel the
    // previous one, keeping at most one listener alive.
    private var syncJob: Job? = null
    // Candidate menu entries in display order. setOf keeps insertion order, so list.first() in the
    // start-screen observer takes the earliest enabled entry here; for example, nav_acceptance
    // when the sale check is false but acceptance is allowed.
    private val navigationMenuIds = setOf(
        R.id.nav_fiscal,
        R.id.nav_acceptance,
        R.id.nav_return_sell,
        R.id.nav_cashbox,
        R.id.nav_deposit,
        R.id.nav_withdrawal,
        R.id.nav_debtors,
        R.id.nav_products,
        R.id.nav_catalog,
        R.id.nav_central_classifier,
        R.id.nav_warehouse,
        R.id.nav_operations,
        R.id.nav_posting,
        R.id.nav_writeoff,
        R.id.nav_suppliers,
        R.id.nav_return_suppliers,
        R.id.nav_price_list,
        R.id.nav_check_excise_stamp,
        R.id.nav_exit,
    )
    // Exposed to the UI only as read-only LiveData, and every navigation request in this class
    // goes through it.
    private val menuActions = SingleLiveEvent<NavEvent>()
    val menuActionsLive: LiveData<NavEvent> = menuActions
    private val screenStateSource = MutableLiveData<SyncStatus>()
    val screenState: LiveData<SyncStatus> = screenStateSource
    // Starts true so the UI counts as busy until onApplicationReady clears it; setBusy lets
    // screens raise or drop the flag later.
    private val busyMutable = MutableStateFlow(true)
    val busyFlow: StateFlow<Boolean> = busyMutable

    // Rebuilt whenever the session, user, cashbox, permissions or settings change
    val menuItems: LiveData<List<Int>> = sessionManager.validityLiveData.switchMap { isValid ->
        liveData {
            // An invalid session yields an empty menu, which the start-screen observer ignores.
            if (!isValid) {
                emit(emptyList<Int>())
                return@liveData
            }
            val user = getUserAsFlowUseCase(Unit)
            // Each nested switchMap restarts its inner levels when its own source emits, so a
            // change of user, cashbox, allowed permissions or settings re-runs every feature
            // check. The cashbox, permission and settings values themselves are ignored and serve
            // only as triggers.
            emitSource(user.switchMap { currentUser ->
                getCurrentUserCashboxAsFlowUseCase.execute(Unit).asLiveData().switchMap { _ ->
                    permissionManager.getAllowed().switchMap { _ ->
                        getSettingsAsFlowUseCase.execute(Unit).asLiveData().switchMap { _ ->
                            liveData<List<Int>> {
                                // With no user there is no menu; otherwise every candidate is
                                // checked by the suspend isMenuItemEnabled inside the builder.
                                // Because nav_exit always passes, a present user never gets an
                                // empty list; if every feature check is false, the list is just
                                // nav_exit.
                                if (currentUser == null) {
                                    emit(emptyList())
                                } else {
                                    emit(navigationMenuIds.filter { isMenuItemEnabled(it) })
                                }
                            }
                        }
                    }
                }
            })
        }
    }
    private val backStackTags = mutableListOf<String>()
    // This is a read-only view of the same list object, so it reflects later adds and clears
    // rather than being a snapshot.
    val backStackTagsView: List<String> = backStackTags
    // Set to false after the first start-screen event, so later menu rebuilds do not navigate
    // again for the life of this ViewModel.
    private var ready = true
    // Passed to the synchronization use case and updated after each received item; it is reset to
    // Ready when the stream ends normally.
    private val syncState = MutableStateFlow<ItemState>(ItemState.Ready())

    // distinctUntilChanged drops rebuilds that produce an equal list, such as a settings change
    // that leaves the same entries enabled.
    private val startScreenSource = menuItems.distinctUntilChanged()
    private val startScreenObserver = Observer<List<Int>> { list ->
        if (list.isNotEmpty() && ready) {
            menuActions.postValue(NavEvent.ShowStartScreen(list.first()))
            ready = false
        }
    }

    init {
        // observeForever has no lifecycle owner, so the menu chain stays active for the
        // ViewModel's whole life and the observer must be removed in onCleared to avoid keeping it
        // attached.
        startScreenSource.observeForever(startScreenObserver)
    }

    override fun onCleared() {
        startScreenSource.removeObserver(startScreenObserver)
        super.onCleared()
    }

    fun addBackStackTag(tag: String) {
        backStackTags.add(tag)
    }

    fun clearBackStackTags() {
        backStackTags.clear()
    }

    fun logout() {
        sessionManager.reset()
    }

    fun onApplicationReady() {

        launch {
            // collectLatest reacts to each validity change, and any false value, including one
            // that arrives later, asks the UI to log out.
            sessionManager.validityLiveData.asFlow().collectLatest {
                if (!it) {
                    menuActions.postValue(NavEvent.Logout())
                }
            }
        }
        // launchSafe sends any failure in this block to onError, which logs it and resets the
        // session.
        launchSafe(
            block = {
                busyMutable.value = false
                analytics.trackScreen(sessionManager.databaseName.orEmpty())
                prePopulateDBUseCase(Unit)
                if (!preferences.isLoggedIn) {
                    // Synchronization and the Up event start only when the isLoggedIn preference
                    // is false.
                    subscribeSynchronization()
                    menuActions.value = NavEvent.Up
                }
            },
            onError = {
                Log.logThrowableWithMessage(it, "Couldn't show start screen")
                logout()
            }
        )
    }

    fun onBackPressed() {
        analytics.trackEvent("button_back")
    }

    fun onHomeRequested() {
        // The Home request is turned into the Back navigation event for the UI.
        menuActions.value = NavEvent.Back
    }

    fun setBusy(value: Boolean) {
        busyMutable.value = value
    }


    // Maps each menu id to its feature check; nav_exit is always shown, and any id without a
    // branch here returns false, which filters it out of the menu.
    private suspend fun isMenuItemEnabled(menuItemId: Int): Boolean = when (menuItemId) {
        R.id.nav_debtors -> {
            isDebtorEnabledUseCase(
                IsDebtorEnabled.Param()
            )

        }
        R.id.nav_products -> isGroupProductEnabledUseCase.execute(Unit)
        R.id.nav_operations -> isInventoryEnabledUseCase.execute(Unit)
        R.id.nav_warehouse -> isMovementEnabledUseCase.execute(Unit)
        R.id.nav_acceptance -> isAcceptanceEnabledUseCase.execute(Unit)
        R.id.nav_suppliers -> isSupplierEnabledUseCase.execute(Unit)
        R.id.nav_return_suppliers -> isReturnSupplierProductEnabledUseCase.execute(Unit)
        R.id.nav_fiscal -> isSaleEnabledUseCase(Unit)
        R.id.nav_return_sell -> isReturnSaleEnabledUseCase(Unit)
        R.id.nav_central_classifier -> isCentralClassifierEnabledUseCase.execute(Unit)
        R.id.nav_catalog -> isCatalogProductEnabledUseCase.execute(Unit)
        R.id.nav_cashbox -> isCashboxEnabledUseCase.execute(Unit)
        R.id.nav_price_list -> isPriceListEnabledUseCase.execute(Unit)
        R.id.nav_writeoff -> isWriteOffEnabledUseCase.execute(Unit)
        R.id.nav_check_excise_stamp -> isExciseEnabledUseCase.execute(Unit)
        R.id.nav_posting -> isPostingEnabledUseCase.execute(Unit)
        R.id.nav_exit -> true
        else -> false
    }

    private fun subscribeSynchronization(restart: Boolean = false) {
        // Cancelling first keeps a single collector; the cancelled job ends with a
        // CancellationException, so its onError does not schedule a restart.
        syncJob?.cancel()
        syncJob = launchSafe(
            block = {

                if (restart) {
                    // A restart after an error waits 15 seconds before reconnecting, so failures
                    // do not cause a tight reconnect loop.
                    delay(15_000L)
                }
                subscribeSynchronizationUseCase.execute(
                    syncState
                ).retry(
                    retries = Long.MAX_VALUE,
                ) {
                    // Every upstream failure is logged and the stream is resubscribed after 15
                    // seconds, with no practical limit on attempts.
                    Log.logThrowableWithMessage(it, "Couldn't connect to synchronization endpoint")
                    delay(15_000L)
                    true // Always retry
                }.catch {
                    Log.logVerbose("Error on listen data")
                }.collect { data ->
                    var state: ItemState = ItemState.ItemResult(result = ResultStatus.OK)
                    if (data != null) {
                        runCatching {
                            synchronizeItemUseCase(data)
                        }.onFailure { throwable ->
                            Log.logThrowableWithMessage(
                                throwable,
                                "Could not synchronize incoming message"
                            )
                            analytics.recordException(throwable)
                            state = ItemState.ItemResult(result = ResultStatus.ERROR, errorText = throwable.message)
                        }
                    }
                    // Published after every item, whether it succeeded or not.
                    syncState.value = state
                }
                syncState.value = ItemState.Ready()

            },
            onError = { error ->
                Log.logThrowableWithMessage(error, "Could not receive data")
                if (error !is CancellationException) {
                    // Only failures other than cancellation restart, after the 15-second delay,
                    // through a fresh call that replaces syncJob.
                    subscribeSynchronization(restart = true)
                }
            }
        )
    }

}
