/*
 * Sealed event types for the create screen: a saved signal, a general error message, or an error
 * tied to one input field.
 */
package centralclassifier.ui.create

import app.data.ErrorMessage

sealed class UiEvent {
    object Saved : UiEvent()

    data class ShowMessage(
        val errorMessage: ErrorMessage,
    ) : UiEvent()

    data class ShowFieldError(val field: CreateCentralClassifierViewModel.InputField, val errorMessageResId: Int) :
        UiEvent()
}
