/*
 * Gson model of the reply to a payment or refund call; processId is what a later status call
 * takes.
 */
package kz.soldanor.trinity.garroro.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentResponse(
    @SerializedName("processId")
    val processId: String?,
    @SerializedName("status")
    val status: PaymentStatusResponse,
    @SerializedName("message")
    val message: String?
)
