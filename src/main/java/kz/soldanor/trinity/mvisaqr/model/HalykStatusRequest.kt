/*
 * Request body naming the order and the outlet whose payment status is wanted.
 */
package kz.soldanor.trinity.mvisaqr.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HalykStatusRequest(
    @SerializedName("outletId")
    val outletId: String,
    @SerializedName("orderId")
    val orderId: String,
)
