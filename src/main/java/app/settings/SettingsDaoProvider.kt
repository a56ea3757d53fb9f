/*
 * Supplies the SettingsDao that SettingsRepository fetches anew on every call.
 */
package app.settings

interface SettingsDaoProvider {
    fun getSettingsDao(): SettingsDao
}
