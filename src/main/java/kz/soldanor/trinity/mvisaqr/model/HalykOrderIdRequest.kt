/*
 * Gson request body asking the server for an order id for one outlet and merchant.
 */
package kz.soldanor.trinity.mvisaqr.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HalykOrderIdRequest(
    @SerializedName("outletId")
    val outletId: String,
    @SerializedName("merchantId")
    val merchantId: String,
)
