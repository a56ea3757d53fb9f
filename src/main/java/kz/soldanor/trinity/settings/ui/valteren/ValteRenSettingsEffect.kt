/*
 * Lists the one-off actions the view model asks the settings dialog to perform.
 */
package kz.soldanor.trinity.settings.ui.valteren

import app.data.ErrorMessage

sealed class ValteRenSettingsEffect {
    object NavigateBack : ValteRenSettingsEffect()
    data class ShowMessage(val errorMessage: ErrorMessage) : ValteRenSettingsEffect()

    object HideKeyboard : ValteRenSettingsEffect()
}
