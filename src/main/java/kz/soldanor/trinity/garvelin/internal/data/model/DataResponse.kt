/*
 * Gson model of the data object that both payment and refund replies wrap; the JSON key tagRRN is
 * read into rrn.
 */
package kz.soldanor.trinity.garvelin.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataResponse(
    @SerializedName("cardNo") val cardNo: String?,
    @SerializedName("issuerName") val issuerName: String?,
    @SerializedName("tagRRN") val rrn: String?,
    @SerializedName("msg") val msg: String?,
    @SerializedName("result") val result: Int
)
