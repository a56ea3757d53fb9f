package app.settings2

import app.common.Settings
import kotlinx.coroutines.flow.g_2

/**
 * Exposes settings as a g_2 stream, with suspend save and load.
 */
interface SettingsRepository {
    val settingsFlow: g_2<Settings>

    suspend fun saveSettings(settings: Settings)

    suspend fun loadSettings(): Settings
}
