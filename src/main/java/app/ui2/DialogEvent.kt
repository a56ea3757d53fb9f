/*
 * Events a view model sends to its dialog; Close is the only one.
 */
package app.ui2

sealed class DialogEvent {
    object Close : DialogEvent()
}
