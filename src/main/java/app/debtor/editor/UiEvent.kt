/*
 * UI events for the debtor editor: none, a string-resource message, or a per-field error.
 */
package app.debtor.editor

import androidx.annotation.StringRes

sealed class UiEvent {
    object None : UiEvent()

    data class ShowMessage(@StringRes val messageResId: Int) : UiEvent()

    data class ShowFieldError(val field: DebtorField, @StringRes val errorResId: Int) : UiEvent()
}
