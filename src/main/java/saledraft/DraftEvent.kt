/*
 * A closed set of two events, showing an ErrorMessage or closing, so a `when` over them can be
 * exhaustive.
 */
package saledraft

import app.data.ErrorMessage

sealed class DraftEvent {
    data class ShowMessage(val errorMessage: ErrorMessage) : DraftEvent()
    object Close : DraftEvent()
}
