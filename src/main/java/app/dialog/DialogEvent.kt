/*
 * A closed set of event variants: an error message, a dismiss singleton, and delete and edit
 * variants carrying an external id.
 */
package app.dialog

import app.data.ErrorMessage

sealed class DialogEvent {
    data class ShowMessage(
        val errorMessage: ErrorMessage
    ) : DialogEvent()

    object Dismiss : DialogEvent()

    data class ShowDeleteDialog(
        val externalId: String,
        val titleResId: Int,
        val contentResId: Int,
    ) : DialogEvent()

    data class ShowEditScreen(
        val externalId: String
    ) : DialogEvent()
}
