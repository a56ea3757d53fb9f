/*
 * Gson model of the chequeInfo block of a status reply, holding the payment method.
 */
package kz.soldanor.trinity.garroro.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChequeInfoResponse(
    @SerializedName("method")
    val method: PaymentMethodResponse?
)
