/*
 * Three singleton events a dialog's view model sends to its fragment.
 */
package app.wiring

sealed class DialogEvent {
    object Cancelled : DialogEvent()
    object Accepted : DialogEvent()
    object Closed : DialogEvent()
}
