/*
 * Token and access data returned by both authenticate and refreshAccessToken; the expiration stays
 * an unparsed string, and Gson can leave a non-null property null when its key is absent.
 */
package kz.soldanor.trinity.auth.data.model

import androidx.annotation.Keep
import kz.soldanor.trinity.entity.PermissionType
import kz.soldanor.trinity.entity.RoleType
import com.google.gson.annotations.SerializedName

@Keep
data class LoginResponse(
    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("accessTokenExpiration")
    val accessTokenExpiration: String,
    @SerializedName("permissions")
    val permissions: List<PermissionType>,
    @SerializedName("jwt")
    val jwt: String,
    @SerializedName("outlets")
    val outlets: List<String>?,
    @SerializedName("cashboxes")
    val cashboxes: List<String>?,
    @SerializedName("roles")
    val roles: List<RoleType>?
)
