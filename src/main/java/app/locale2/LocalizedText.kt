/*
 * Returns the Kazakh or Russian string matching LocaleManager's current language.
 */
package app.locale2

import app.language.AppLanguage

object LocalizedText {
    fun pick(
        kk: String,
        ru: String,
        en: String,
    ): String {
        return when (LocaleManager.currentLanguage) {
            AppLanguage.KAZAKH -> kk
            AppLanguage.RUSSIAN -> ru
        }
    }
}
