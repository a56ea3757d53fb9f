/*
 * Backs the close-shift dialog. It loads the shift sources, tracks which ones the user has
 * checked, closes the checked ones through the close-shifts use case, and then prints the
 * resulting Z report. Two state flows, the selected ids and the loaded sources, are combined into
 * list items. The plain error map and closed-id list only reach the UI when one of those two flows
 * emits. One-shot effects such as messages, errors, dismissal and the share dialog go out through
 * a buffered channel.
 */
package closeshift

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.base.BaseViewModel
import app.cashbox.report.GetCloseShiftTerminalsUseCase
import app.closeshift.CloseShiftState
import app.closeshift.ShiftSource
import app.debt.search.DebtSearchState
import app.list.item.CloseShiftFiscalShiftItem
import app.list.item.CloseShiftTerminalItem
import app.log.Log
import app.recycler.RowType
import app.settings3.GetSettingsUseCase
import app.util.AppPreferences
import app.util.toErrorMessage
import cashbox3.CloseShiftsUseCase
import content.adapter.BaseContentItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.Report
import kz.soldanor.trinity.entity.ReportType
import printer2.PrinterManager2
import service.ReceiptPrinter

class CloseShiftViewModel(
    private val getCloseShiftTerminalsUseCase: GetCloseShiftTerminalsUseCase,
    private val analytics: AnalyticsTracker,
    private val closeShiftsUseCase: CloseShiftsUseCase,
    private val printerManager: PrinterManager2,
    private val preferences: AppPreferences,
    private val sessionManager: DebtSearchState,
    private val getSettingsUseCase: GetSettingsUseCase
) : BaseViewModel() {

    /**
     * A buffered channel lets trySend from the non-suspending click handlers queue an effect while
     * buffer space remains. receiveAsFlow hands each effect to a single collector.
     */
    private val events = Channel<CloseShiftEffect>(Channel.BUFFERED)
    val eventsFlow: Flow<CloseShiftEffect> = events.receiveAsFlow()

    private val loadingState = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()

    private val selectedTerminalIds = MutableStateFlow(emptyList<String>())

    /**
     * Holds the last close failure text for each id. An entry is removed once that id closes
     * successfully.
     */
    private val errorMessages = mutableMapOf<String, String>()

    /**
     * Ids closed during this dialog. They disable terminal items, though not fiscal shift items,
     * and refresh() drops them from the selection.
     */
    private val closedTerminalIds = ArrayList<String>()

    private val terminals = MutableStateFlow(emptyList<ShiftSource>())

    /**
     * Rebuilds every row whenever the selection or the source list changes. WhileSubscribed stops
     * collecting upstream when there are no collectors, and the list starts empty.
     */
    val items: StateFlow<List<BaseContentItem<RowType>>> = combine(
        selectedTerminalIds,
        terminals
    ) { selectedTerminalIds, terminals ->
        return@combine terminals.map { terminal ->
            when (terminal) {
                is ShiftSource.FiscalShiftState -> CloseShiftFiscalShiftItem(
                    fiscalShift = terminal,
                    isChecked = selectedTerminalIds.contains(terminal.id),
                    error = errorMessages[terminal.id]
                ) {
                    // A row click flips only this row's id in the selection, which re-emits the
                    // list.
                    toggleTerminal(terminal.id)
                }

                is ShiftSource.TerminalSource -> CloseShiftTerminalItem(
                    terminal = terminal,
                    isChecked = selectedTerminalIds.contains(terminal.id),
                    error = errorMessages[terminal.id],
                    isEnabled = !closedTerminalIds.contains(terminal.id)
                ) {
                    // This does the same toggle for terminal rows. A disabled row is expected not
                    // to fire it.
                    toggleTerminal(terminal.id)
                }
            }
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())


    init {
        // Initial load. A failure is logged and shown as an error effect rather than thrown.
        launchSafe(
            block = {
                analytics.trackEvent("close_shift_dialog_screen")
                refresh()
            },
            onError = { throwable ->
                Log.logThrowableWithMessage(throwable, "Could not load data")
                events.trySend(
                    CloseShiftEffect.ShowError(
                        throwable.toErrorMessage(R.string.could_not_get_data)
                    )
                )
            }
        )
    }

    private suspend fun refresh() {
        // Pruning happens before the reload so closed ids are not still counted as selected. For
        // example, a selection of [a, b] with a closed becomes [b].
        selectedTerminalIds.value = selectedTerminalIds.value.filterNot { closedTerminalIds.contains(it) }
        terminals.value = getCloseShiftTerminalsUseCase.execute(Unit)
    }

    /**
     * This builds a fresh list instead of mutating the current one, so the StateFlow sees a
     * changed value and emits.
     */
    private fun toggleTerminal(terminalId: String) {
        val newItems: MutableList<String> = mutableListOf()
        newItems.addAll(selectedTerminalIds.value)
        if (newItems.contains(terminalId)) {
            newItems.remove(terminalId)
        } else {
            newItems.add(terminalId)
        }
        selectedTerminalIds.value = newItems
    }

    private suspend fun printReport(report: Report, resources: Resources) {
        // With no printer connection, the Z report is offered for sharing instead of being
        // printed.
        val connection = printerManager.openConnection()
        if (connection == null) {
            events.send(CloseShiftEffect.ShowShareReportDialog(ReportType.Z, report))
        } else {
            val printer =
                ReceiptPrinter(sessionManager, preferences, connection)
            val receiptPrinterSettings = getSettingsUseCase.execute(Unit).receiptPrinterSettings
            printer.printReport(
                report,
                ReportType.Z,
                resources,
                receiptPrinterSettings
            )
        }
    }

    fun onCloseClick() {
        analytics.trackEvent("close_shift_dialog_button_close")
        // Close and cancel both just dismiss the dialog and differ only in the analytics event.
        events.trySend(CloseShiftEffect.Dismiss)
    }

    fun onCloseShiftClicked(resources: Resources) {
        launchSafe(
            {
                loadingState.value = true
            },
            block = {
                analytics.trackEvent("close_shift_dialog_button_close_shift")

                val selectedTerminals = terminals.value.filter { selectedTerminalIds.value.contains(it.id) }

                if (selectedTerminals.isEmpty()) {
                    // When nothing is checked, the user is told to choose a terminal and no close
                    // is attempted.
                    events.send(CloseShiftEffect.ShowMessage(R.string.choose_terminal))
                    return@launchSafe
                }

                val result = closeShiftsUseCase.execute(CloseShiftsUseCase.Param(selectedTerminals))

                var report: Report? = null
                result.forEach { closeShiftState ->
                    val error = closeShiftState.error?.toErrorMessage(R.string.could_not_close_shift)
                    // A success clears any earlier error for that id and marks it closed.
                    if (error == null) {
                        errorMessages.remove(closeShiftState.closeShiftId)
                        closedTerminalIds.add(closeShiftState.closeShiftId)
                    } else {
                        // The error's own text is used unless it is null or empty, in which case
                        // the fallback string resource is used. A failed id is also taken out of
                        // the closed list.
                        errorMessages[closeShiftState.closeShiftId] = error.message?.takeUnless { it.isEmpty() }
                            ?: resources.getString(error.resId)
                        closedTerminalIds.remove(closeShiftState.closeShiftId)
                    }
                    // Only fiscal shift results carry a report. If several are closed at once, the
                    // last one's report is kept.
                    if (closeShiftState is CloseShiftState.FiscalShiftCloseState) {
                        report = closeShiftState.report
                    }
                }
                if (selectedTerminalIds.value.any { closedTerminalIds.contains(it) }) {
                    // The success message is shown when any selected id is closed, even if others
                    // failed. Afterwards, refresh() prunes the selection and reloads before the
                    // report is printed.
                    events.send(CloseShiftEffect.ShowMessage(R.string.shifts_closed_success))
                }
                refresh()
                report?.let { printReport(it, resources) }
            },
            onError = {
                Log.logThrowableWithMessage(it, "Could not close shift")
                events.trySend(CloseShiftEffect.ShowError(it.toErrorMessage(R.string.could_not_close_shift)))
            },
            finish = {
                loadingState.value = false
            }
        )
    }

    fun onCancelClick() {
        analytics.trackEvent("close_shift_dialog_button_cancel")
        // This matches onCloseClick apart from the tracked event name.
        events.trySend(CloseShiftEffect.Dismiss)
    }
}
