/*
 * Sealed set of one-off UI events: nothing, an error to show, or a string-resource message with
 * format arguments.
 */
package app.movement.product

import app.data.ErrorMessage

sealed class UiEvent {
    object None : UiEvent()

    data class ShowError(val errorMessage: ErrorMessage) : UiEvent()

    data class ShowMessage(
        val messageResId: Int,
        val formatArgs: List<Any> = emptyList()
    ) : UiEvent()
}
