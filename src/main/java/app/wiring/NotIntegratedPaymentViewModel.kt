/*
 * Logs analytics for the dialog's screen and buttons, and sends the matching DialogEvents to the
 * fragment through a channel.
 */
package app.wiring

import app.analytics.AnalyticsTracker
import app.base.BaseViewModelEx
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import javax.inject.Inject

class NotIntegratedPaymentViewModel @Inject constructor(
    private val analytics: AnalyticsTracker
) : BaseViewModelEx() {

    /**
     * Buffered, so trySend from the button handlers succeeds while no collector runs, and each
     * event reaches one collector once.
     */
    private val events = Channel<DialogEvent>(Channel.BUFFERED)
    val eventFlow: Flow<DialogEvent> = events.receiveAsFlow()

    fun onAccept() {
        analytics.trackEvent("not_integrated_payment_button_accept")
        // Accepted goes first, so the keyboard is hidden before Closed dismisses the dialog.
        events.trySend(DialogEvent.Accepted)
        events.trySend(DialogEvent.Closed)
    }

    fun onCancel() {
        analytics.trackEvent("not_integrated_payment_button_cancel")
        events.trySend(DialogEvent.Cancelled)
    }

    fun trackScreenView() {
        analytics.trackEvent("not_integrated_payment_screen")
    }
}
