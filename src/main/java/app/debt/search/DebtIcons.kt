package app.debt.search

import androidx.annotation.DrawableRes
import kz.soldanor.trinity.R

/**
 * Flag icons shown next to each app language.
 */
object DebtIcons {
    @DrawableRes val iconRussian = R.drawable.ic_flag_russia
    @DrawableRes val iconKazakh = R.drawable.ic_flag_kazakhstan
}
