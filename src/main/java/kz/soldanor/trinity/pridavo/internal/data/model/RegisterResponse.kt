/*
 * Reply to the register and revoke calls, holding access and refresh tokens and a message, any of
 * which may be null.
 */
package kz.soldanor.trinity.pridavo.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class RegisterResponse(
    @SerializedName("accessToken")
    val accessToken: String?,

    @SerializedName("refreshToken")
    val refreshToken: String?,

    @SerializedName("message")
    val message: String?,
)
