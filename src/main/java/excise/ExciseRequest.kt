/*
 * Gson request body for an excise stamp check. Only outletIdentityNumber is non-null, and Gson
 * omits null fields by default.
 */
package excise

import com.google.gson.annotations.SerializedName

data class ExciseRequest(
    @SerializedName("usid") val usid: String?,
    @SerializedName("series") val series: String?,
    @SerializedName("number") val number: String?,
    @SerializedName("udid") val udid: String?,
    @SerializedName("location") val location: List<Double>?,
    @SerializedName("outletIdentityNumber") val outletIdentityNumber: String
)
