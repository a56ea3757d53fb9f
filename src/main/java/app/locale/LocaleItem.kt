/*
 * Wraps a PlatformLocale and compares, hashes and prints items by language tag alone. The string
 * constructor and current both resolve through whatever provider LocaleProviderFactory returns.
 */
package app.locale

class LocaleItem(val platformLocale: PlatformLocale) {

    constructor(languageTag: String) : this(LocaleProviderFactory.provider().fromLanguageTag(languageTag))

    companion object {

        // Takes the first entry of the provider's current list and re-reads it on every access.
        val current get() = LocaleProviderFactory.provider().getCurrent()[0]

    }

    val languageTag get() = platformLocale.languageTag

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleItem) return false
        if (this === other) return true
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int = languageTag.hashCode()

    override fun toString(): String = languageTag

}
