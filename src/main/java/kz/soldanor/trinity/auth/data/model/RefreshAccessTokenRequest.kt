/*
 * Body for the token refresh call, carrying only the refresh token.
 */
package kz.soldanor.trinity.auth.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefreshAccessTokenRequest(
    @SerializedName("refreshToken")
    val refreshToken: String
)
