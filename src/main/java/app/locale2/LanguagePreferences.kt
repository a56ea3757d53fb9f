/*
 * Persists the language code that LocaleManager loads and saves.
 */
package app.locale2

interface LanguagePreferences {
    fun getLanguageCode(): String
    fun saveLanguageCode(languageCode: String)
}
