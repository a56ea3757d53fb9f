/*
 * Sale direction, SELL or RETURN_SELL. Each constant carries an integer code, a title string
 * resource and a background drawable, taken from ErrorCodes and PrinterManager constants.
 */
package kz.soldanor.trinity.common.model

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import app.debt.search.ErrorCodes
import resources.PrinterManager

@Keep
enum class SaleType(
    val serializedValue: Int,
    @StringRes val resId: Int,
    @DrawableRes val backgroundResId: Int
) {

    SELL(
        serializedValue = 0,
        resId = ErrorCodes.SELL_TITLE,
        backgroundResId = PrinterManager.SELL_BACKGROUND
    ),

    RETURN_SELL(
        serializedValue = 1,
        resId = ErrorCodes.RETURN_SELL_TITLE,
        backgroundResId = PrinterManager.RETURN_SELL_BACKGROUND
    );

    companion object {

        /**
         * Returns the constant whose serializedValue matches. Any other value, for example -1 or
         * 2, yields SELL instead of failing.
         */
        fun findBySerializedValue(serializedValue: Int): SaleType {
            values().forEach {
                if (it.serializedValue == serializedValue) {
                    return it
                }
            }
            return SELL
        }
    }
}
