/*
 * One-off screen commands that AcceptanceFragment's event observer handles, each of the five
 * subtypes mapping to navigation, a message, a picker or confirmation dialog, or a fragment
 * result.
 */
package acceptance.ui

import acceptance.Acceptance
import androidx.annotation.StringRes

sealed class AcceptanceEvent {
    data class ShowAcceptanceProductScreen(
        val acceptanceId: String,
        val isReadOnly: Boolean
    ) : AcceptanceEvent()

    data class ShowError(@StringRes val errorResId: Int) : AcceptanceEvent()
    object Finish : AcceptanceEvent()
    data class ReturnSupplier(val item: Acceptance) : AcceptanceEvent()
    data class EditAcceptance(val acceptanceId: String) : AcceptanceEvent()
}
