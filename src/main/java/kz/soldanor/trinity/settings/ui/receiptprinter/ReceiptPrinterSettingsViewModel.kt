/*
 * Backs a receipt-printer settings screen by loading the stored printer settings once, exposing
 * the available choices and current selections as flows, and writing a new PrinterSettings when
 * the save menu item is chosen. Each selection lives in a private MutableStateFlow that a setter
 * updates, and a public flow maps it to display text. The device list is filtered by the current
 * connection type, and a coroutine started in init reconciles the selected printer against that
 * list. One-off outcomes such as loading, success and errors are sent through a buffered channel
 * exposed as eventFlow.
 */
package kz.soldanor.trinity.settings.ui.receiptprinter

import android.content.res.Resources
import androidx.annotation.IdRes
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kz.soldanor.trinity.R
import kz.soldanor.trinity.entity.ConnectionType
import kz.soldanor.trinity.entity.PaperSize
import kz.soldanor.trinity.entity.PrintEncoding
import app.log.Log
import app.data.TitledValue
import printer3.PrinterInfo
import printer2.PrinterManager2
import app.common.PrinterSettings
import app.settings3.GetSettingsUseCase
import app.settings3.SaveSettingsUseCase
import app.util.stateInScope
import app.util.toErrorMessage

/**
 * resources is used only to turn paper sizes into titles, and printerManager only to read
 * devicesFlow.
 */
class ReceiptPrinterSettingsViewModel(
        resources: Resources,
        printerManager: PrinterManager2,
        private val getSettingsUseCase: GetSettingsUseCase,
        private val saveSettingsUseCase: SaveSettingsUseCase
) : BaseViewModel() {

    /**
     * With a buffered channel, trySend succeeds while no one is collecting, until the buffer
     * fills. Once the buffer is full, trySend drops the event and returns a failure result.
     */
    private val events = Channel<ReceiptPrinterEvent>(Channel.BUFFERED)
    /**
     * consumeAsFlow may be collected only once, so a second collector throws
     * IllegalStateException, and each event reaches a single collector.
     */
    val eventFlow = events.consumeAsFlow()

    private val connectionTypesState = MutableStateFlow(enumValues<ConnectionType>().toList())

    //--- connectionTypes ---//
    val connectionTypes = connectionTypesState.asStateFlow()
    /**
     * Stays null until settings load or setConnectionType runs, so until then the printers filter
     * compares each device's connection type against null.
     */
    private val connectionTypeState = MutableStateFlow<ConnectionType?>(null)
    val connectionTypeName = connectionTypeState
            .map { it?.name }
            .stateInScope(viewModelScope, null)

    //--- printers ---//
    val printers = combine(connectionTypeState, printerManager.devicesFlow) { connectionType, devices ->
        devices
                .filter { it.connectionType == connectionType }
                .sortedBy { it.printerId }
                .map { TitledValue(it, it.name) }
    }.stateInScope(viewModelScope, emptyList())
    /**
     * Written by both setSelectedPrinter and the sync coroutine in init, which may replace or
     * clear the user's choice.
     */
    private val selectedPrinterState = MutableStateFlow<PrinterInfo?>(null)
    val selectedPrinterName = selectedPrinterState
            .map { it?.name }
            .stateInScope(viewModelScope, null)

    //--- paperSize ---//
    private val paperSizesState = MutableStateFlow(enumValues<PaperSize>().toList())
    /**
     * This flow is not converted with stateInScope, so it stays cold and every collector calls
     * resources.getString again.
     */
    val paperSizes = paperSizesState
            .map { paperSizes ->
                paperSizes.map { paperSize ->
                    TitledValue(paperSize, resources.getString(paperSize.titleResId))
                }
            }
    /**
     * NORMAL is shown only until the loaded settings overwrite it, or for good if loading fails.
     */
    private val paperSizeState = MutableStateFlow(PaperSize.NORMAL)
    val paperSizeTitle = paperSizeState
            .map { resources.getString(it.titleResId) }

    //--- printEncoding ---//
    private val printEncodingsState = MutableStateFlow(enumValues<PrintEncoding>().toList())
    val printEncodings = printEncodingsState
            .map { printEncodings ->
                printEncodings.map { printEncoding ->
                    TitledValue(printEncoding, printEncoding.value)
                }
            }
    private val printEncodingState = MutableStateFlow(PrintEncoding.WINDOWS_1251)
    val printEncodingValue = printEncodingState
            .map { it.value }

    //--- settings ---//
    private val settingsState = MutableStateFlow<PrinterSettings?>(null)
    /**
     * Set only in init and never changed by saving, so the stored printerId used for matching is
     * always the one loaded at creation.
     */
    val settings = settingsState.asStateFlow()

    init {
        // If loading fails, every state keeps its default and the connection type stays null.
        launchSafe(
                block = {
                    getSettingsUseCase.execute(Unit).receiptPrinterSettings.let { printerSettings ->
                        settingsState.value = printerSettings
                        paperSizeState.value = printerSettings.paperSize
                        printEncodingState.value = printerSettings.encoding
                        // A stored null connection type falls back to USB, which also decides
                        // which devices appear in printers.
                        connectionTypeState.value = printerSettings.connectionType ?: ConnectionType.USB
                    }
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Couldn't get settings")
                    events.trySend(ReceiptPrinterEvent.ShowErrorMessage(it.toErrorMessage(R.string.error_try_again)))
                }
        )

        // Keep the selected printer in sync with the stored settings and the available devices
        launch {
            // The current selection is kept while it is still in the filtered list. Otherwise the
            // stored printerId is matched against printers of the current connection type. If
            // neither is in the filtered list, the selection becomes null.
            combine(settings, printers) { printerSettings, printers ->
                selectedPrinterState.value?.let { selected ->
                    printers.firstOrNull { it.data.printerId == selected.printerId }
                } ?: printers.firstOrNull { it.data.printerId == printerSettings?.printerId }
            }.collect {
                // selectedPrinterState is only read inside combine and is not one of its inputs,
                // so this write does not trigger another pass. A manual selection is rechecked
                // only when settings or printers emit again.
                selectedPrinterState.value = it?.data
            }
        }
    }

    /**
     * Emits the same event as a successful save but writes nothing.
     */
    fun onClose() {
        events.trySend(ReceiptPrinterEvent.SaveSucceeded)
    }

    /**
     * Numeric fields arrive as raw text, and any text that does not parse falls back to the value
     * in a fresh PrinterSettings(). For example, scrolledLines "5" gives 5, while "" or "abc"
     * gives the default scrollingLines. borkHack is stored as isCanceledChineseMode.
     */
    private fun saveSettings(
            pruningPrinter: Boolean,
            lineSpacing: Boolean,
            scrolledLines: String,
            cpRus: String,
            cpKaz: String,
            borkHack: Boolean
    ) {
        // Sent before the coroutine starts, so it is emitted even when the save later fails and
        // ShowErrorMessage follows.
        events.trySend(ReceiptPrinterEvent.LoadingStarted)

        // The success event uses the suspending send, which waits for buffer space, whereas the
        // error path uses trySend, which can drop the event.
        launchSafe(
                block = {
                    PrinterSettings().let { defaultPrintSettings ->
                        saveSettingsUseCase.execute(
                                SaveSettingsUseCase.SaveSettingsParam(
                                        receiptPrinterSettings = PrinterSettings(
                                                printerId = selectedPrinterState.value?.printerId,
                                                paperSize = paperSizeState.value,
                                                encoding = printEncodingState.value,
                                                pruningPrinter = pruningPrinter,
                                                lineSpacing = lineSpacing,
                                                scrollingLines = scrolledLines.toIntOrNull()
                                                        ?: defaultPrintSettings.scrollingLines,
                                                codePageRu = cpRus.toIntOrNull() ?: defaultPrintSettings.codePageRu,
                                                codePageKz = cpKaz.toIntOrNull() ?: defaultPrintSettings.codePageKz,
                                                connectionType = connectionTypeState.value,
                                                isCanceledChineseMode = borkHack
                                        )
                                )
                        )
                    }

                    events.send(ReceiptPrinterEvent.SaveSucceeded)
                },
                onError = {
                    Log.logThrowableWithMessage(it, "Couldn't save printer settings")
                    events.trySend(ReceiptPrinterEvent.ShowErrorMessage(it.toErrorMessage(R.string.error_try_again)))
                }
        )
    }

    fun onMenuItemSelected(
            @IdRes itemId: Int,
            pruningPrinter: Boolean,
            lineSpacing: Boolean,
            scrollingLines: String,
            codePageRu: String,
            codePageKz: String,
            borkHack: Boolean
    ) {
        // Only R.id.save is handled, and any other menu id is ignored.
        when (itemId) {
            R.id.save -> saveSettings(
                    pruningPrinter,
                    lineSpacing,
                    scrollingLines,
                    codePageRu,
                    codePageKz,
                    borkHack
            )
        }
    }

    fun setConnectionType(item: ConnectionType?) {
        // A null item is ignored and the previous type is kept. A new type refilters printers, and
        // the sync coroutine clears the selection if the chosen printer is not in the new list.
        if (item != null) {
            connectionTypeState.value = item
        }
    }

    fun setPrintEncoding(item: TitledValue<PrintEncoding>?) {
        // Ignored when either the item or its data is null, so the previous encoding is kept.
        item?.data?.let { printEncoding ->
            printEncodingState.value = printEncoding
        }
    }

    fun setPaperSize(item: TitledValue<PaperSize>?) {
        // Ignored when either the item or its data is null, so the previous paper size is kept.
        item?.data?.let { paperSize ->
            paperSizeState.value = paperSize
        }
    }

    fun setSelectedPrinter(item: TitledValue<PrinterInfo>?) {
        // Unlike the other setters, a null item clears the selection, and saving then stores a
        // null printerId.
        selectedPrinterState.value = item?.data
    }
}
