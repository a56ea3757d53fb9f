/*
 * Backs the cashbox screen. It exposes the user's cashbox, the fiscal shift state and whether
 * sales are enabled as LiveData, each converted from a use-case flow. Button taps become one-shot
 * CashboxEvent values, which the screen observes through events. The I/O actions (the X report and
 * opening a work shift) run through launchSafe, with start and finish callbacks that toggle
 * isLoading and an error callback that logs the failure and emits ShowMessage. The X report prints
 * when printerManager reports a connection, and otherwise goes to the screen to share.
 */
package cashbox4

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.analytics.AnalyticsTracker
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.common.Cashbox
import app.data.ErrorMessage
import app.log.Log
import app.settings3.GetSettingsUseCase
import app.shift.usecase.CreateWorkingShiftUseCase
import app.shift.usecase.GetCurrentShiftByTypeAsFlowUseCase
import app.shift.usecase.GetShiftIsOpenedAsFlowUseCase
import app.util.Formatters
import app.util.AppPreferences
import app.util.toErrorMessage
import cashbox3.CheckCashboxCreatePermissionUseCase
import cashbox3.CheckCashboxViewPermissionUseCase
import cashbox3.GetCurrentUserCashboxAsFlowUseCase
import cashbox3.XReportUseCase
import cashbox4.CashboxEvent.ShowConfirmDialog
import cashbox4.CashboxEvent.ShowMessage
import cashbox4.CashboxEvent.ShowOptionsDialog
import cashbox4.CashboxEvent.ShowShareReportDialog
import cashbox4.CashboxEvent.ShowUiDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.ReportType
import kz.soldanor.trinity.shift.model.ShiftType
import printer2.PrinterManager2
import printer4.PrinterController
import service.ReceiptPrinter
import sale.IsSaleEnabledAsFlowUseCase
import app.debt.search.DebtSearchState as CashboxSession
import shifts.Shift

/**
 * Constructor parameters without val, such as the flow use cases, are used only while the LiveData
 * fields are initialized and are not kept afterwards.
 */
class CashboxViewModel(
    private val preferences: AppPreferences,
    private val printerManager: PrinterManager2,
    private val sessionManager: CashboxSession,
    getCurrentUserCashboxAsFlowUseCase: GetCurrentUserCashboxAsFlowUseCase,
    getCurrentShiftByTypeAsFlowUseCase: GetCurrentShiftByTypeAsFlowUseCase,
    getShiftIsOpenedAsFlowUseCase: GetShiftIsOpenedAsFlowUseCase,
    private val isCanDepositUseCase: CheckCashboxViewPermissionUseCase,
    private val isCanWithdrawUseCase: CheckCashboxCreatePermissionUseCase,
    private val createWorkingShiftUseCase: CreateWorkingShiftUseCase,
    private val xReportUseCase: XReportUseCase,
    private val getSettingsUseCase: GetSettingsUseCase,
    isSaleEnabledAsFlowUseCase: IsSaleEnabledAsFlowUseCase,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Private mutable source of screen events; events exposes it read-only, so only this view
     * model can emit.
     */
    private val eventChannel = SingleLiveEvent<CashboxEvent>()
    val events: LiveData<CashboxEvent> = eventChannel

    /**
     * Starts false; the start callback of each launchSafe call sets it true and the finish
     * callback sets it false.
     */
    private val loadingState = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = loadingState

    val cashbox: LiveData<Cashbox?> = getCurrentUserCashboxAsFlowUseCase(Unit).asLiveData()

    /**
     * Tracks only the FISCAL shift type; it is private and feeds shiftOpenTime rather than being
     * observed directly.
     */
    private val currentShift: LiveData<Shift?> =
        getCurrentShiftByTypeAsFlowUseCase(GetCurrentShiftByTypeAsFlowUseCase.Param(ShiftType.FISCAL))
            .asLiveData()

    val shiftOpened: LiveData<Boolean> =
        getShiftIsOpenedAsFlowUseCase(GetShiftIsOpenedAsFlowUseCase.Param()).asLiveData()

    // Formatted start time of the current fiscal shift, "-" when there is none
    val shiftOpenTime: LiveData<String> = currentShift.switchMap { shift ->
        liveData {
            emit(shift?.let { Formatters.formatDateTime(it.startDate) } ?: "-")
        }
    }

    val saleEnabled: LiveData<Boolean> =
        isSaleEnabledAsFlowUseCase(Unit).asLiveData()

    /**
     * Only records analytics and emits ShowUiDialog; nothing here closes the shift.
     */
    fun onCloseShiftClicked() {
        analytics.trackEvent("cashbox_button_close_shift")
        eventChannel.value = ShowUiDialog
    }

    fun onXReportClicked(resources: Resources) {
        // Fetches the X report first, then looks for a connected printer. With no printer, it
        // posts ShowShareReportDialog carrying the report. With a printer, it loads the current
        // settings and prints using their receiptPrinterSettings. Any failure is logged and shown
        // with could_not_get_report as the fallback text.
        launchSafe(block = {
            analytics.trackEvent("cashbox_button_x_report")
            val report = xReportUseCase(Unit)
            val printer = getSelectedReceiptPrinter()
            if (printer == null) {
                eventChannel.postValue(ShowShareReportDialog(ReportType.X, report))
            } else {
                // A fresh ReceiptPrinter is built for each report, around the connection just
                // opened by getSelectedReceiptPrinter.
                val receiptPrinter = ReceiptPrinter(sessionManager, preferences, printer)
                val settings = getSettingsUseCase(Unit)
                receiptPrinter.printReport(
                    report,
                    ReportType.X,
                    resources,
                    settings.receiptPrinterSettings
                )
            }
        }, onError = {
            Log.logThrowableWithMessage(it, "Couldn't get x report")
            eventChannel.value = ShowMessage(it.toErrorMessage(R.string.could_not_get_report))
        }, start = {
            loadingState.value = true
        }, finish = {
            loadingState.value = false
        })
    }

    /**
     * On success it emits ShowMessage wrapping R.string.success in an ErrorMessage, which here
     * serves only as the carrier for a string resource.
     */
    fun openWorkShift() {
        launchSafe(block = {
            createWorkingShiftUseCase(Unit)
            eventChannel.postValue(ShowMessage(ErrorMessage(R.string.success)))
        }, onError = {
            Log.logThrowableWithMessage(it, "Couldn't open work shift")
            eventChannel.postValue(ShowMessage(it.toErrorMessage(R.string.error_open_work_shift)))
        }, start = {
            loadingState.value = true
        }, finish = {
            loadingState.value = false
        })
    }

    /**
     * Runs a synchronous permission check. True emits ShowOptionsDialog; false emits the
     * license_not_permission message.
     */
    fun onWithdrawClicked() {
        eventChannel.postValue(
            if (isCanWithdrawUseCase(Unit))
                ShowOptionsDialog
            else ShowMessage(ErrorMessage(R.string.license_not_permission))
        )
    }

    /**
     * Same pattern as withdraw: the injected check returning true emits ShowConfirmDialog,
     * otherwise the license_not_permission message.
     */
    fun onDepositClicked() {
        eventChannel.postValue(
            if (isCanDepositUseCase(Unit))
                ShowConfirmDialog
            else ShowMessage(ErrorMessage(R.string.license_not_permission))
        )
    }

    /**
     * isConnected runs on Dispatchers.IO, while openConnection runs on the caller's dispatcher. A
     * null result, meaning no connection, makes the X report path offer sharing instead of
     * printing.
     */
    private suspend fun getSelectedReceiptPrinter(): PrinterController? {
        val connected = withContext(Dispatchers.IO) { printerManager.isConnected() }
        return if (connected) printerManager.openConnection() else null
    }

    companion object
}
