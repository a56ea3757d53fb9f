/*
 * Settle result: a nullable message and an integer result, without card or RRN fields.
 */
package kz.soldanor.trinity.garvelin.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SettleDataResponse(
    @SerializedName("msg") val msg: String?,
    @SerializedName("result") val result: Int
)
