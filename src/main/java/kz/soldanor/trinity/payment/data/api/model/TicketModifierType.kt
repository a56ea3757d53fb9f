/*
 * Gson encodes the modifier kind as the string "1" for a discount and "2" for a markup.
 */
package kz.soldanor.trinity.payment.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class TicketModifierType {

    @SerializedName("1")
    DISCOUNT,

    @SerializedName("2")
    MARKUP
}
