/*
 * Events the view model sends: close the screen, or show an error.
 */
package app.inventory.writeoff

import app.data.ErrorMessage

sealed class WriteOffEvent {
    object Dismiss : WriteOffEvent()
    data class ShowErrorMessage(
        val errorMessage: ErrorMessage
    ) : WriteOffEvent()
}
