/*
 * Adapts the app's settings use cases to the printer settings repository. Reads and observations
 * pull one printer section out of the stored settings, and saves wrap the given value in a save
 * param.
 */
package printers

import app.common.PrinterSettings
import app.settings3.GetSettingsUseCase
import app.settings3.ObserveSettingsUseCase
import app.settings3.SaveSettingsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import printer2.PrinterSettingsRepository

class PrintersRepository(
    private val getSettingsAsFlowUseCase: ObserveSettingsUseCase,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val saveSettingsUseCase: SaveSettingsUseCase
) : PrinterSettingsRepository {
    override fun observeSettings(): Flow<PrinterSettings?> {
        // Emits the label printer section, or null whenever the observed settings value itself is
        // null.
        return getSettingsAsFlowUseCase.execute(Unit).map { it?.labelPrinterSettings }
    }

    override suspend fun saveSettings(printerSettings: PrinterSettings) {
        saveSettingsUseCase.invoke(
            SaveSettingsUseCase.SaveSettingsParam(printerSettings)
        )
    }

    /**
     * Unlike observeSettings, this and observeSettingsChanges read the receipt printer section.
     */
    override suspend fun loadSettings(): PrinterSettings {
        return getSettingsUseCase.invoke(Unit).receiptPrinterSettings
    }

    override fun observeSettingsChanges(): Flow<PrinterSettings?> {
        return getSettingsAsFlowUseCase.execute(Unit).map { it?.receiptPrinterSettings }
    }
}
