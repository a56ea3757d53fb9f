/*
 * Implements the app.settings2 repository by mapping between Settings and SettingsEntity with
 * PrinterConfigMapper around each DAO call.
 */
package app.settings

import app.common.Settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapper.printer.PrinterConfigMapper

class SettingsRepository(
    private val daoProvider: SettingsDaoProvider
) : app.settings2.SettingsRepository {

    override fun getSettingsFlow(): Flow<Settings?> {
        // A null row in the flow passes through as null and never reaches the mapper.
        return daoProvider.getSettingsDao().getAsFlow().map { it?.let { entity -> with(PrinterConfigMapper) { entity.toSettings() } } }
    }

    override suspend fun saveSettings(settings: Settings) {
        // Writes through replace, so saving discards the previous row.
        daoProvider.getSettingsDao().replace(settingsEntity = with(PrinterConfigMapper) { settings.toEntity() })
    }

    override suspend fun loadSettings(): Settings? {
        return daoProvider.getSettingsDao().getFirst()?.let { with(PrinterConfigMapper) { it.toSettings() } }
    }
}
