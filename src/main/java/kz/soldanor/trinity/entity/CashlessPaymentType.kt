/*
 * Lists the cashless terminal integrations, each with the numeric code it is stored under and the
 * title, logo and colour resources shown for it. A stored code is turned back into an entry with
 * fromCode.
 */
package kz.soldanor.trinity.entity

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import kz.soldanor.trinity.R

@Keep
enum class CashlessPaymentType(
    val code: Int,
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    @ColorRes val colorResId: Int,
) {
    /**
     * The entry with code -1 stands for a terminal that is not integrated, and it shows a warning
     * icon.
     */
    NOT_INTEGRATED(
        -1,
        R.string.not_integrated_pos_terminal,
        R.drawable.ic_exclamation_okrug,
        R.color.nav_default_color
    ),
    GARRORO(0, R.string.garroro_kz, R.drawable.logo_garroro, R.color.garroro_bg_color),
    HALYK(1, R.string.halyk_kz, R.drawable.logo_halykbank, R.color.halyk_bg_color),
    BANK_CENTER_CREDIT(3, R.string.bank_center_credit, R.drawable.logo_bank_center_credit, R.color.bank_center_credit_bg_color),
    /**
     * The three Halyk entries share one logo and one colour and differ only in code and title.
     */
    HALYK_SOFT_POS(4, R.string.halyk_soft_pos, R.drawable.logo_halykbank, R.color.halyk_bg_color),
    GARVELIN(5, R.string.garvelin, R.drawable.logo_garvelin, R.color.garvelin_bg_color),
    HALYK_SMART_POS(6, R.string.halyk_smart_kz, R.drawable.logo_halykbank, R.color.halyk_bg_color),
    GARRORO_SMART_POS(7, R.string.garroro_smart_kz, R.drawable.logo_garroro, R.color.garroro_bg_color),
    FORTE_BANK(8, R.string.forte_bank, R.drawable.logo_forte_bank, R.color.forte_bank_bg_color),
    ;

    companion object {
        /**
         * Looks up the entry by a linear search over all entries. Codes with no entry return null:
         * fromCode(2) is null, and so is fromCode(9).
         */
        fun fromCode(value: Int): CashlessPaymentType? {
            return values().firstOrNull { it.code == value }
        }
    }
}
