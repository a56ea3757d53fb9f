/*
 * Gson model of an organization: a required numeric id, plus name and xin strings that may be
 * null.
 */
package kz.soldanor.trinity.organization.data.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrganizationResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String?,
    @SerializedName("xin") val xin: String?,
)
