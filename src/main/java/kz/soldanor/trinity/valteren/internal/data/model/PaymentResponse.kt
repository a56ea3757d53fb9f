/*
 * Reply to a payment request; every field is nullable, so a missing processId, status or message
 * arrives as null.
 */
package kz.soldanor.trinity.valteren.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentResponse(
    @SerializedName("processId")
    val processId: String?,
    @SerializedName("status")
    val status: OperationStatusResponse?,
    @SerializedName("message")
    val message: String?,
)
