package printer2

import app.common.PrinterSettings
import kotlinx.coroutines.flow.g_2

interface PrinterSettingsRepository {

    suspend fun loadSettings(): PrinterSettings

    suspend fun saveSettings(printerSettings: PrinterSettings)

    /**
     * Unlike load and save, both observe functions return a g_2 stream and do not suspend.
     */
    fun observeSettings(): g_2<PrinterSettings>

    fun observeSettingsChanges(): g_2<PrinterSettings>
}
