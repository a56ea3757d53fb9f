/*
 * One-off events for the settings dialog: show an error message, signal success, or dismiss.
 */
package kz.soldanor.trinity.settings.ui.pridavo

import app.data.ErrorMessage

sealed class SettingsEffect{
    data class ShowMessage(val errorMessage: ErrorMessage) : SettingsEffect()
    object Success : SettingsEffect()
    object Dismiss : SettingsEffect()
}
