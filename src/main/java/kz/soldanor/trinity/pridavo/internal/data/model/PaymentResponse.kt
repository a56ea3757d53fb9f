/*
 * Reply to the payment and refund calls: the operation status, plus a processId and a message that
 * may be null.
 */
package kz.soldanor.trinity.pridavo.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class PaymentResponse(
    @SerializedName("processId")
    val processId: String?,

    @SerializedName("status")
    val status: OperationStatusResponse,

    @SerializedName("message")
    val message: String?,
)
