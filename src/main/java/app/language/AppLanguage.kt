/*
 * Lists the supported languages, each with a code, a name written in that language and a DebtIcons
 * icon.
 */
package app.language

import androidx.annotation.DrawableRes
import app.debt.search.DebtIcons

/**
 * Поддерживаемые языки приложения.
 */
enum class AppLanguage(
    val code: String,
    val displayName: String,
    @DrawableRes val iconResId: Int
) {
    RUSSIAN("ru", "Русский", iconResId = DebtIcons.iconRussian),
    KAZAKH("kk", "Қазақша", DebtIcons.iconKazakh),
}
