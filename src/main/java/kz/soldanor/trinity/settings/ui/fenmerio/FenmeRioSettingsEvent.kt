/*
 * Events that a FenmeRio settings screen gets from its view model: save progress, loaded settings
 * to show, a field error given as a string resource, or a general message.
 */
package kz.soldanor.trinity.settings.ui.fenmerio

import app.common.CashlessPayment
import app.data.ErrorMessage

sealed class FenmeRioSettingsEvent {
    object SaveSucceeded : FenmeRioSettingsEvent()
    object SavingStarted : FenmeRioSettingsEvent()
    data class SetSettings(val cashlessPayment: CashlessPayment) : FenmeRioSettingsEvent()
    data class ShowFieldError(val field: FenmeRioSettingsViewModel.SettingsField, val errorResId: Int) : FenmeRioSettingsEvent()
    data class ShowMessage(val errorMessage: ErrorMessage) : FenmeRioSettingsEvent()
}
