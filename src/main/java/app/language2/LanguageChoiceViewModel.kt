/*
 * Holds the language picked in the dialog. On confirm it applies the pick through LocaleManager
 * and sends a one-shot event that tells the dialog to restart the app or just close.
 */
package app.language2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.SingleLiveEvent
import app.language.AppLanguage
import app.locale2.LocaleManager

class LanguageChoiceViewModel : BaseViewModel() {

    /**
     * Starts at the current language, so confirming without a new pick closes the dialog.
     */
    private val selectedLanguage                = MutableLiveData(LocaleManager.currentLanguage)
    private val events: SingleLiveEvent<LanguageEvent> =
        SingleLiveEvent()
    private val eventsLiveData : LiveData<LanguageEvent> =
        events

    fun getEvents(): LiveData<LanguageEvent> = eventsLiveData

    fun selectLanguage(supportedLanguage: AppLanguage) {
        selectedLanguage.value = supportedLanguage
    }

    fun confirm() {
        // If the user re-picks the current language, the result is CloseEvent. Any other language
        // is written to LocaleManager first and then gives RestartEvent.
        if (selectedLanguage.value != null && selectedLanguage.value != LocaleManager.currentLanguage) {
            selectedLanguage.value?.let {
                LocaleManager.currentLanguage = it
            }
            events.value        = LanguageEvent.RestartEvent
        } else {
            events.value        = LanguageEvent.CloseEvent
        }
    }
}
