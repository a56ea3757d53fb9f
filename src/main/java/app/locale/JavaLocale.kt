/*
 * Adapts a java.util.Locale to PlatformLocale and reports its BCP 47 language tag.
 */
package app.locale

import java.util.Locale

class JavaLocale(val javaLocale: Locale) : PlatformLocale {

    override val languageTag: String get() = javaLocale.toLanguageTag()

}
