/*
 * Gson model of details specific to the payment instrument, such as authorization code, rrn,
 * cardholder name and masked PAN. Every field is nullable, so each one may be absent.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InstrumentSpecificData(
    @SerializedName("authorizationCode")
    val authorizationCode: String?,
    @SerializedName("rrn")
    val rrn: String?,
    @SerializedName("cardholderName")
    val cardholderName: String?,
    @SerializedName("maskedPan")
    val maskedPan: String?
)
