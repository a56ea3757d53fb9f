/*
 * Lists the one-time events the EllaTix settings view model emits: loading, a general error
 * message, an error on one input field, loaded settings to show, and close.
 */
package kz.soldanor.trinity.settings.ui.ellatix

import app.common.CashlessPayment
import app.data.ErrorMessage

sealed class EllaTixEvent {

    object Loading : EllaTixEvent()

    data class ShowMessage(
        val errorMessage: ErrorMessage,
    ) : EllaTixEvent()

    data class ShowFieldError(
        val field: EllaTixSettingsViewModel.InputField,
        val errorResId: Int,
    ) : EllaTixEvent()

    data class SetSettings(
        val cashlessPayment: CashlessPayment,
    ) : EllaTixEvent()

    object Close : EllaTixEvent()
}
