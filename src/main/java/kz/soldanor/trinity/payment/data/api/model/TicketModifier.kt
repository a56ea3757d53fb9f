/*
 * Holds one discount or markup on a ticket, with its sum, label text and tax, for Gson to map to
 * and from JSON.
 */
package kz.soldanor.trinity.payment.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TicketModifier(
    @SerializedName("sum")
    val sum: Double,

    @SerializedName("text")
    val text: String,

    @SerializedName("percent")
    val percent: Int = 0,

    @SerializedName("type")
    val type: TicketModifierType,

    @SerializedName("taxType")
    val taxType: Int = 0,

    @SerializedName("tax")
    val tax: Double = 0.0
)
