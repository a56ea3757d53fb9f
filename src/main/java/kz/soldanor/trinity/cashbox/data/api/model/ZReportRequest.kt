/*
 * Z report request body for Gson: the XReportRequest fields plus a non-nullable withdrawal flag.
 */
package kz.soldanor.trinity.cashbox.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class ZReportRequest (
    @SerializedName("withdrawal") val withdrawal : Boolean,
    @SerializedName("cashboxUniqueNumber") val cashboxUniqueNumber: String,
    @SerializedName("offlineDate") val offlineDate: Date?,
    @SerializedName("asImage") val asImage: Boolean,
    @SerializedName("externalCheckNumber") val externalCheckNumber: String?,
    @SerializedName("token") val token: String?
)
