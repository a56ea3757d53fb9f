/*
 * Holds the cheque details of a status reply, which carry only the payment method.
 */
package kz.soldanor.trinity.pridavo.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class ChequeInfoResponse(
    @SerializedName("method")
    val method: PaymentMethodResponse
)
