package kz.soldanor.trinity.settings.ui.garroro

import androidx.annotation.StringRes
import app.common.CashlessPayment
import app.data.ErrorMessage

/**
 * One-shot events sent by GarroroSettingsViewModel through its channel; each is consumed once.
 */
sealed class GarroroSettingsEvent {

    /**
     * Sent on each save click before validation, then followed by a field error, a message or
     * NavigateBack.
     */
    object Loading : GarroroSettingsEvent()

    object NavigateBack : GarroroSettingsEvent()

    /**
     * Sets [cashlessPayment] to view
     */
    data class SetSettings(val cashlessPayment: CashlessPayment) : GarroroSettingsEvent()

    /**
     * Shows message
     *
     * @param errorMessage message model to show
     */
    data class ShowMessage(
        val errorMessage: ErrorMessage
    ) : GarroroSettingsEvent()

    /**
     * Shows error for particular setting field
     *
     * @param field field to show error on
     * @param errorResId resource id for error
     */
    data class ShowFieldError(
        val field: GarroroSettingsViewModel.SettingsField,
        @StringRes val errorResId: Int
    ) : GarroroSettingsEvent()
}
