/*
 * Gson-mapped result of an excise stamp check. Every field is a nullable var, so keys that are
 * absent or null in the JSON simply stay null. The dates arrive as raw strings and are not parsed
 * into FixedTimeProvider.
 */
package excise

import com.google.gson.annotations.SerializedName

data class ExciseResponse(
    @SerializedName("isVerified") var isVerified: Boolean?,
    @SerializedName("series") var series: String?,
    @SerializedName("number") var number: String?,
    @SerializedName("regionName") var regionName: String?,
    @SerializedName("organization") var organization: String?,
    @SerializedName("productGroup") var productGroup: String?,
    @SerializedName("productName") var productName: String?,
    @SerializedName("volume") var volume: String?,
    @SerializedName("stampProducedDate") var stampProducedDate: String?,
    @SerializedName("status") var status: String?,
    @SerializedName("id") var id: Long?,
    @SerializedName("checkDate") var checkDate: String?,
    @SerializedName("stampReceivedDate") var stampReceivedDate: String?,
    @SerializedName("usid") var usid: String?,
    @SerializedName("tradePointAddress") var tradePointAddress: String?,
)
