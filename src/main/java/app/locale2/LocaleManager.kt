/*
 * Holds the app's current language, restoring it from injected preferences and saving every change
 * back. It also builds contexts whose configuration uses a chosen language. On older Android
 * versions it copies a configuration onto existing Resources.
 */
package app.locale2

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import app.language.AppLanguage
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale

object LocaleManager : KoinComponent {

    private val preferences: LanguagePreferences by inject()

    /**
     * This is initialized on first access to the object, so Koin must already provide
     * LanguagePreferences by then.
     */
    var currentLanguage: AppLanguage = loadSavedLanguage()
        set(value) {
            field = value
            preferences.saveLanguageCode(field.code)
        }

    private fun loadSavedLanguage(): AppLanguage {
        val code = preferences.getLanguageCode()
        // An unsaved or unknown code falls back to Russian.
        return AppLanguage.values().firstOrNull { it.code == code } ?: AppLanguage.RUSSIAN
    }

    fun createLocalizedContext(
        context: Context,
        language: AppLanguage = currentLanguage
    ): Context {
        val locale = Locale(language.code)
        // This also changes the process-wide default Locale, which affects formatting outside the
        // returned context.
        Locale.setDefault(locale)

        val config = Configuration(context.resources.configuration).apply {
            setLocale(locale)
        }
        return context.createConfigurationContext(config)
    }

    fun updateResources(oldResources: Resources, newResources: Resources) {
        // On API 24 and lower the old Resources are updated in place; on newer versions this call
        // does nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            @Suppress("DEPRECATION")
            oldResources.updateConfiguration(newResources.configuration, newResources.displayMetrics)
        }
    }
}
