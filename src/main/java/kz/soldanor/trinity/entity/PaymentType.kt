/*
 * Payment kinds with integer codes and display titles, and SerializedName makes Gson use each
 * code's string form as the JSON value.
 */
package kz.soldanor.trinity.entity

import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.google.gson.annotations.SerializedName

import kz.soldanor.trinity.R

@Keep
enum class PaymentType(val serializedValue: Int, @StringRes val titleResId: Int) {

    @SerializedName("0")
    CASH(0, R.string.cash),

    @SerializedName("1")
    CARD(1, R.string.card),

    @SerializedName("4")
    MOBILE(4, R.string.mobile);

    companion object {
        /**
         * Unknown codes such as 2 or 3 resolve to CASH.
         */
        fun fromSerializedValue(value: Int): PaymentType {
            return values().firstOrNull {
                it.serializedValue == value
            } ?: CASH
        }
    }
}
