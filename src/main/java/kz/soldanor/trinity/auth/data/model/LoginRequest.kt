/*
 * Credentials body for authentication; @Keep preserves the fields Gson reads by reflection.
 */
package kz.soldanor.trinity.auth.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LoginRequest(
    @SerializedName("login")
    val login: String,
    @SerializedName("password")
    val password: String
)
