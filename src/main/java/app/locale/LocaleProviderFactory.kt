package app.locale

import android.os.Build

/**
 * Picks the provider once: the platform LocaleList from API 24 on, the JVM default locale below.
 */
object LocaleProviderFactory {

    private val provider: LocaleProvider by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) AndroidLocaleProvider() else JavaLocaleProvider()
    }

    fun provider(): LocaleProvider = provider
}
