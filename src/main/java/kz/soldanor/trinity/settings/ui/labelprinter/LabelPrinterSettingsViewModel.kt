/*
 * Backs a label printer settings screen: it loads the saved label printer settings once at start,
 * exposes the chosen connection type, printer, paper size and encoding as flows for the view, and
 * writes a new settings object when the save menu item is clicked. The printer list is the printer
 * manager's devices filtered by the current connection type, so switching type replaces the list.
 * A second coroutine matches the saved printer id against that list whenever either changes.
 * One-off UI actions (close, loading, error) go through a buffered channel read as a flow.
 */
package kz.soldanor.trinity.settings.ui.labelprinter

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.common.PrinterSettings
import app.log.Log
import app.settings3.GetSettingsUseCase
import app.settings3.SaveSettingsUseCase
import app.data.TitledValue
import app.util.stateInScope
import app.util.toErrorMessage
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.ConnectionType
import kz.soldanor.trinity.entity.PaperSize
import kz.soldanor.trinity.entity.PrintEncoding
import printer3.PrinterInfo
import printer2.PrinterManager2
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LabelPrinterSettingsViewModel(
    resources: Resources,
    printerManager: PrinterManager2,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val saveSettingsUseCase: SaveSettingsUseCase
) : BaseViewModel() {

    /**
     * Events sent before the view starts collecting wait in the buffer, and each event reaches
     * only one collector.
     */
    private val eventChannel = Channel<LabelPrinterEvent>(Channel.BUFFERED)
    val events: Flow<LabelPrinterEvent> = eventChannel.receiveAsFlow()

    private val _connectionTypes = MutableStateFlow(ConnectionType.values().toList())
    val connectionTypes = _connectionTypes.asStateFlow()

    /**
     * Stays null until the settings load, then takes the saved type or USB when none was saved.
     */
    private val _connectionType = MutableStateFlow<ConnectionType?>(null)
    val connectionTypeName = _connectionType
        .map { it?.name }
        .stateInScope(viewModelScope, null)

    /**
     * Re-runs whenever the connection type or the device list changes, for example with USB
     * selected only USB devices remain, ordered by printerId and titled by their name.
     */
    val printers = _connectionType.combine(printerManager.devicesFlow) { connectionType, printerList ->
        printerList
            .filter { it.connectionType == connectionType }
            .sortedBy { it.printerId }
            .map { TitledValue(it, it.name) }
    }.stateInScope(viewModelScope, emptyList())

    private val _selectedPrinter = MutableStateFlow<PrinterInfo?>(null)
    val selectedPrinterName = _selectedPrinter.map { it?.name }.stateInScope(viewModelScope, null)

    private val _paperSizes = MutableStateFlow(PaperSize.values().toList())
    val paperSizeItems = _paperSizes.map { values ->
        values.map { TitledValue(it, resources.getString(it.titleResId)) }
    }
    /**
     * These defaults stay in place if loading fails, and saveSettings then writes them.
     */
    private val _paperSizeTitle = MutableStateFlow(PaperSize.NORMAL)
    val paperSizeTitles = _paperSizeTitle.map { resources.getString(it.titleResId) }

    private val _printEncodings = MutableStateFlow(PrintEncoding.values().toList())
    val printEncodingItems = _printEncodings.map { values ->
        values.map { TitledValue(it, it.value) }
    }
    private val _printEncodingValue = MutableStateFlow(PrintEncoding.WINDOWS_1251)
    val printEncodingValues = _printEncodingValue.map { it.value }

    private val _settings = MutableStateFlow<PrinterSettings?>(null)
    val settingsStateFlow: StateFlow<PrinterSettings?> = _settings.asStateFlow()

    init {
        // On failure the error is logged and shown, and every field keeps its default.
        launchSafe(
            block = {
                val settings = getSettingsUseCase.execute(Unit).labelPrinterSettings
                _settings.value = settings
                _paperSizeTitle.value = settings.paperSize
                _printEncodingValue.value = settings.encoding
                _connectionType.value = settings.connectionType ?: ConnectionType.USB
            },
            onError = { error ->
                Log.logThrowableWithMessage(error, "Couldn't get settings")
                eventChannel.trySend(LabelPrinterEvent.ShowErrorMessage(error.toErrorMessage(R.string.error_try_again)))
            },
        )

        // Selects the saved printer once it shows up in the list of printers
        launch {
            // Each new settings value or printer list repeats the lookup, so a later list emission
            // replaces any choice made through onPrinterSelected with the saved printer, or with
            // null when that printer is not in the current list.
            settingsStateFlow
                .combine(printers) { settings, list ->
                    list.find { it.data.printerId == settings?.printerId }
                }
                .collectLatest { printerInfo ->
                    val data = printerInfo?.data
                    _selectedPrinter.value = data
                }
        }
    }

    fun onBackClicked() {
        eventChannel.trySend(LabelPrinterEvent.Close)
    }

    fun onMenuItemClick(
        itemId: Int,
        isPruningPrinter: Boolean,
        scrollingLines: String,
        codePageRu: String,
        codePageKz: String
    ) {
        // Any other menu item id is ignored.
        if (itemId == R.id.save) {
            saveSettings(isPruningPrinter, scrollingLines, codePageRu, codePageKz)
        }
    }

    fun onConnectionTypeSelected(connectionType: ConnectionType?) {
        // A null selection keeps the current type, while a new type re-filters the printer list.
        connectionType ?: return
        _connectionType.value = connectionType
    }

    fun onPrintEncodingSelected(encoding: TitledValue<PrintEncoding>?) {
        // Both a null item and an item with null data leave the previous encoding unchanged.
        encoding ?: return
        val data = encoding.data ?: return
        _printEncodingValue.value = data
    }

    fun onPaperSizeSelected(paperSize: TitledValue<PaperSize>?) {
        paperSize ?: return
        val data = paperSize.data ?: return
        _paperSizeTitle.value = data
    }

    fun onPrinterSelected(printerInfo: TitledValue<PrinterInfo>?) {
        // Unlike the other handlers, a null item clears the selection.
        _selectedPrinter.value = printerInfo?.data
    }

    private fun saveSettings(
        isPruningPrinter: Boolean,
        scrollingLines: String,
        codePageRuText: String,
        codePageKzText: String,
    ) {
        // Loading is sent before the save coroutine starts, so the view can react at once.
        eventChannel.trySend(LabelPrinterEvent.Loading)
        // Fields start from a fresh default PrinterSettings rather than the loaded one, so text
        // that does not parse falls back to the default. For example, scrollingLines "5" saves 5,
        // but "abc" saves the default value. Close is sent only after the save succeeds.
        launchSafe(
            block = {
                val currentSettings = PrinterSettings()
                val newSettings = currentSettings.copy(
                    printerId = _selectedPrinter.value?.printerId,
                    paperSize = _paperSizeTitle.value,
                    encoding = _printEncodingValue.value,
                    codePageRu = codePageRuText.toIntOrNull() ?: currentSettings.codePageRu,
                    codePageKz = codePageKzText.toIntOrNull() ?: currentSettings.codePageKz,
                    scrollingLines = scrollingLines.toIntOrNull() ?: currentSettings.scrollingLines,
                    pruningPrinter = isPruningPrinter,
                    connectionType = _connectionType.value,
                )
                saveSettingsUseCase.execute(SaveSettingsUseCase.SaveSettingsParam(labelPrinterSettings = newSettings))
                eventChannel.send(LabelPrinterEvent.Close)
            },
            onError = { error ->
                Log.logThrowableWithMessage(error, "Couldn't save printer settings")
                eventChannel.trySend(LabelPrinterEvent.ShowErrorMessage(error.toErrorMessage(R.string.error_try_again)))
            },
        )
    }

}
