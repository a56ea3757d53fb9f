package app.settings2

import app.common.Settings
import kotlinx.coroutines.flow.Flow

/**
 * Exposes settings as a Flow stream, with suspend save and load.
 */
interface SettingsRepository {
    fun getSettingsFlow(): Flow<Settings?>

    suspend fun saveSettings(settings: Settings)

    suspend fun loadSettings(): Settings?
}
