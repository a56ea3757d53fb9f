package app.pos.request

import com.google.gson.annotations.SerializedName

/**
 * Data of the paymentSystem/getToken reply.
 */
data class TokenResponse(
    @SerializedName("token")
    val token: String,
)
