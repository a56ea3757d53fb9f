/*
 * Raw status integer, which HalykPaymentStatus.fromValue can decode.
 */
package kz.soldanor.trinity.mvisaqr.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HalykStatusResponse(
    @SerializedName("status")
    val status: Int,
)
