/*
 * Maps debt kinds to integer codes, serialized by Gson as the strings "1" and "2".
 */
package kz.soldanor.trinity.debt.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class DebtType(
        val serializedValue: Int,
) {

    @SerializedName(value = "1")
    PAYMENT(1),

    @SerializedName(value = "2")
    REPAYMENT(2);

    companion object {
        /**
         * An unknown code falls back to PAYMENT; for example, 3 yields PAYMENT.
         */
        fun fromSerializedValue(value: Int): DebtType =
                values().find { it.serializedValue == value } ?: PAYMENT
    }
}
