/*
 * Lists the one-shot events the SydeNor settings screen receives from its view model: messages,
 * loading, field errors, navigation back and loaded settings to display.
 */
package kz.soldanor.trinity.settings.ui.sydenor

import app.common.CashlessPayment
import app.data.ErrorMessage

sealed class SydeNorSettingsEvent {

    data class ShowMessage(val errorMessage: ErrorMessage) : SydeNorSettingsEvent()
    object NavigateBack : SydeNorSettingsEvent()
    object ShowLoading : SydeNorSettingsEvent()
    data class ShowFieldError(val field: SydeNorSettingsViewModel.SettingsField, val errorResId: Int) : SydeNorSettingsEvent()
    data class SetSettings(val cashlessPayment: CashlessPayment) : SydeNorSettingsEvent()
}
