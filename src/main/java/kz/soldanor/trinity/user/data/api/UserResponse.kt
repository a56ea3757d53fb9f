/*
 * Gson model of the current user returned by the user API. The organization nests an
 * OrganizationResponse, and login and fullName may be null.
 */
package kz.soldanor.trinity.user.data.api

import androidx.annotation.Keep
import kz.soldanor.trinity.organization.data.api.OrganizationResponse
import com.google.gson.annotations.SerializedName

@Keep
data class UserResponse(
    @SerializedName("login")
    val login: String?,
    @SerializedName("organization")
    val organization: OrganizationResponse,
    @SerializedName("fullName")
    val fullName: String?,
)
