/*
 * Token payload returned by both demo sign-in calls and read by Gson. @Keep and SerializedName
 * keep the field names matching the JSON keys after shrinking.
 */
package kz.soldanor.trinity.demoAuth.data.model

import androidx.annotation.Keep
import kz.soldanor.trinity.entity.PermissionType
import com.google.gson.annotations.SerializedName

@Keep
data class DemoAuthResponse(
    @SerializedName("refreshToken") val refreshToken: String,
    @SerializedName("accessTokenExpiration") val accessTokenExpiration: String,
    @SerializedName("permissions") val permissions: List<PermissionType>,
    @SerializedName("jwt") val jwt: String
)
