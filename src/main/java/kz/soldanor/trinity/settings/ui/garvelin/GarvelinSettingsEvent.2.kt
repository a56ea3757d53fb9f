package kz.soldanor.trinity.settings.ui.garvelin

import androidx.annotation.StringRes
import app.common.TorroLor

/**
 * One-shot events for the settings screen, delivered through the view model's channel.
 */
sealed class GarvelinSettingsEvent {
    object Loading : GarvelinSettingsEvent()
    object NavigateBack : GarvelinSettingsEvent()
    class ShowFieldError(
        val field: GarvelinSettingsViewModel.InvalidField,
        @StringRes val errorResId: Int
    ) : GarvelinSettingsEvent()

    /**
     * Fills the form from the loaded payment.
     */
    class SetSettings(
        val torroLor: TorroLor
    ) : GarvelinSettingsEvent()

    class ShowMessage(
        val errorMessage: String
    ) : GarvelinSettingsEvent()
}
