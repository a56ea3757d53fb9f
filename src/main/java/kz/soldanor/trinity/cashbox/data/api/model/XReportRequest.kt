/*
 * Request body for an X report, serialized by Gson; only cashboxUniqueNumber and asImage are
 * non-nullable.
 */
package kz.soldanor.trinity.cashbox.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class XReportRequest(
    @SerializedName("cashboxUniqueNumber") val cashboxUniqueNumber: String,
    @SerializedName("offlineDate") val offlineDate: Date?,
    @SerializedName("asImage") val asImage: Boolean,
    @SerializedName("externalCheckNumber") val externalCheckNumber: String?,
    @SerializedName("token") val token: String?
)
