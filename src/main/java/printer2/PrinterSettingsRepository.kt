package printer2

import app.common.PrinterSettings
import kotlinx.coroutines.flow.Flow

interface PrinterSettingsRepository {

    suspend fun loadSettings(): PrinterSettings

    suspend fun saveSettings(printerSettings: PrinterSettings)

    /**
     * Unlike load and save, both observe functions return a Flow stream and do not suspend.
     */
    fun observeSettings(): Flow<PrinterSettings?>

    fun observeSettingsChanges(): Flow<PrinterSettings?>
}
