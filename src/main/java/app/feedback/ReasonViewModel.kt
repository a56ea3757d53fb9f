/*
 * Validates a typed reason and emits the result as a ViewEvent on events.
 */
package app.feedback

import androidx.lifecycle.LiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import kz.soldanor.trinity.R

class ReasonViewModel : BaseViewModel() {

    enum class ReasonField {
        REASON
    }

    private val mutableEvents = SingleLiveEvent<ViewEvent>()
    val events: LiveData<ViewEvent> = mutableEvents

    fun submitReason(reason: String) {
        // Blank covers empty and whitespace-only text, so "  " yields a field error on REASON,
        // while " late " passes and is sent back untrimmed.
        if (reason.isBlank()) {
            mutableEvents.setValue(
                ViewEvent.ShowFieldError(
                    field = ReasonField.REASON,
                    messageResId = R.string.invent_reason_empty
                )
            )
        } else {
            mutableEvents.setValue(ViewEvent.CloseSuccess(reason))
        }
    }
}
