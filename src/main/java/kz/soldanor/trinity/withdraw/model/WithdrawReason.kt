/*
 * Fixed set of withdrawal reasons, each pairing a constant with the string resource used as its
 * displayed title.
 */
package kz.soldanor.trinity.withdraw.model

import androidx.annotation.Keep

import kz.soldanor.trinity.R

@Keep
enum class WithdrawReason(val titleResId: Int) {
    PURCHASE(R.string.purchase),
    COMMUNAL(R.string.communal),
    DIVIDENDS(R.string.dividends),
    RENT(R.string.rent),
    SALARY(R.string.salary),
    SECURITY(R.string.security),
    CLEANING(R.string.cleaning),
    OTHER(R.string.other)
}
