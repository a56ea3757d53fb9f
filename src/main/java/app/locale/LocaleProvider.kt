package app.locale

/**
 * Source of the current locales and of locales parsed from language tags.
 */
interface LocaleProvider {

    fun getCurrent(): LocaleItemList

    fun fromLanguageTag(languageTag: String): PlatformLocale
}
