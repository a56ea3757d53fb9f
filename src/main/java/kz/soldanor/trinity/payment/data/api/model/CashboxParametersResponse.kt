/*
 * Gson model of the cashbox identifiers and address returned inside a registered check, with its
 * nested OfdResponse.
 */
package kz.soldanor.trinity.payment.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CashboxParametersResponse(
    @SerializedName("uniqueNumber")
    val uniqueNumber: String,

    @SerializedName("registrationNumber")
    val registrationNumber: String,

    @SerializedName("identityNumber")
    val identityNumber: String,

    @SerializedName("address")
    val address: String,

    @SerializedName("ofd")
    val ofd: OfdResponse
)
