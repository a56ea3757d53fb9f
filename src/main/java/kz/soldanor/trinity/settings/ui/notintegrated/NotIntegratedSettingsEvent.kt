/*
 * Lists the one-shot events the not-integrated terminal settings screen receives from its view
 * model: messages, loading, field errors, navigation back and loaded settings to show.
 */
package kz.soldanor.trinity.settings.ui.notintegrated

import app.common.CashlessPayment
import app.data.ErrorMessage

sealed class NotIntegratedSettingsEvent {

    data class ShowMessage(val errorMessage: ErrorMessage) : NotIntegratedSettingsEvent()
    object NavigateBack : NotIntegratedSettingsEvent()
    object ShowLoading : NotIntegratedSettingsEvent()
    data class ShowFieldError(val field: NotIntegratedSettingsViewModel.SettingsField, val errorResId: Int) : NotIntegratedSettingsEvent()
    data class SetSettings(val cashlessPayment: CashlessPayment) : NotIntegratedSettingsEvent()
}
