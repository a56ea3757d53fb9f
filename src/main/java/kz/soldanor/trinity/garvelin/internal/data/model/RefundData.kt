/*
 * Refund details: the amount as a string and the RRN, sent under the key tagRRN.
 */
package kz.soldanor.trinity.garvelin.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefundData(
    @SerializedName("amount") val amount: String,
    @SerializedName("tagRRN") val rrn: String
)
