/*
 * Reply to the settle call, with its result nested under data.
 */
package kz.soldanor.trinity.garvelin.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SettleResponse(
    @SerializedName("data") val data: SettleDataResponse
)
