/*
 * Outcomes of reason submission: success carrying the text, or a field error.
 */
package app.feedback

sealed class ViewEvent {
    data class CloseSuccess(val reason: String) : ViewEvent()
    data class ShowFieldError(val field: ReasonViewModel.ReasonField, val messageResId: Int) : ViewEvent()
}
