/*
 * Supplies the platform's default locales as a LocaleItemList, wrapping each Android Locale in
 * JavaLocale. The converted list is cached under a lock and reused until LocaleList.getDefault()
 * hands back a different instance.
 */
package app.locale

import android.os.LocaleList
import java.util.Locale
import locale.lock.create

class AndroidLocaleProvider : LocaleProvider {

    /**
     * Guards both cache fields, so the identity check and the two writes happen as one step across
     * threads.
     */
    private val lock = create()

    private var cachedList: LocaleList? = null

    private var cachedLocales: LocaleItemList? = null

    override fun getCurrent(): LocaleItemList {
        val platformList = LocaleList.getDefault()
        return synchronized(lock) {
            // Rebuild only when the platform hands out a different list instance
            if (cachedLocales == null || platformList !== cachedList) {
                val locales = (0 until platformList.size())
                    .map { LocaleItem(JavaLocale(platformList[it])) }
                    .let { LocaleItemList(it) }

                // Both fields are stored together, so the next identity check compares against the
                // list these locales came from.
                cachedList = platformList
                cachedLocales = locales

                locales
            } else cachedLocales!!
        }
    }

    override fun fromLanguageTag(languageTag: String): PlatformLocale {
        return Locale.forLanguageTag(languageTag).let(::JavaLocale)
    }

}
