/*
 * Provides locales from the JVM alone. The current list holds only Locale.getDefault(), and tags
 * are parsed with Locale.forLanguageTag.
 */
package app.locale

import java.util.Locale

class JavaLocaleProvider : LocaleProvider {

    override fun getCurrent(): LocaleItemList = LocaleItemList(
        listOf(Locale.getDefault().let { JavaLocale(it) }.let { LocaleItem(it) })
    )

    override fun fromLanguageTag(languageTag: String): PlatformLocale =
        JavaLocale(
            Locale.forLanguageTag(languageTag)
        )
}
