/*
 * Gson wrapper for the authorization token that PaymentOperation sends with its operation data.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Credentials(
    @SerializedName("authorizationToken")
    val authorizationToken: String
)
