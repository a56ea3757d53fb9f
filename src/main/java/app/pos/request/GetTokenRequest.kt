package app.pos.request

import com.google.gson.annotations.SerializedName

/**
 * Gson writes this property under the key "pelneLinType", so renaming the Kotlin property leaves
 * the JSON unchanged.
 */
data class GetTokenRequest(
    @SerializedName("pelneLinType")
    val pelneLinTypeCode: Int,
)
