/*
 * One-off events from the product view model to its screen: a message, a close carrying the edited
 * position, or an error tied to one field.
 */
package app.acceptance.viewmodel

import acceptance.model.AcceptanceProductPosition
import androidx.annotation.StringRes

sealed class AcceptanceEvent {

    data class ShowMessage(@StringRes val messageResId: Int) : AcceptanceEvent()

    data class CloseScreen(val acceptanceProduct: AcceptanceProductPosition) : AcceptanceEvent()

    data class ShowFieldError(
        val field: AcceptanceProductViewModel.SaveField,
        @StringRes val messageResId: Int
    ) : AcceptanceEvent()

}
