/*
 * The two outcomes of confirming a language choice: restart the app or close the dialog.
 */
package app.language2

sealed class LanguageEvent {
    object RestartEvent : LanguageEvent()
    object CloseEvent   : LanguageEvent()
}
