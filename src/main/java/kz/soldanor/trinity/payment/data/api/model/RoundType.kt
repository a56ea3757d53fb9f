/*
 * Gson reads and writes these rounding modes as the JSON strings "0", "1" and "2" rather than by
 * their constant names.
 */
package kz.soldanor.trinity.payment.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class RoundType {

    @SerializedName("0")
    NONE,

    /**
     * Округлить сумму чека
     */
    @SerializedName("1")
    TOTAL,

    /**
     * Округлить каждую позицию
     */
    @SerializedName("2")
    EVERY_ITEM
}
