package kz.soldanor.trinity.settings.ui.garvelin

import androidx.annotation.StringRes
import app.common.CashlessPayment
import app.data.ErrorMessage

/**
 * One-shot events for the Garvelin settings screen; sealed so the view must handle each case.
 */
sealed class GarvelinSettingsEvent {

    object Loading : GarvelinSettingsEvent()

    object NavigateBack : GarvelinSettingsEvent()

    /**
     * Sets [cashlessPayment] to view
     */
    data class SetSettings(val cashlessPayment: CashlessPayment) : GarvelinSettingsEvent()

    /**
     * Shows message
     *
     * @param errorMessage message model to show
     */
    data class ShowMessage(
        val errorMessage: ErrorMessage
    ) : GarvelinSettingsEvent()

    /**
     * Shows error for particular setting field
     *
     * @param field field to show error on
     * @param errorResId resource id for error
     */
    data class ShowFieldError(
        val field: GarvelinSettingsViewModel.InvalidField,
        @StringRes val errorResId: Int
    ) : GarvelinSettingsEvent()
}
