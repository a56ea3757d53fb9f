/*
 * Gson model of the status reply, adding transactionId, addInfo and chequeInfo to the fields
 * PaymentResponse has; the nullable ones may be absent.
 */
package kz.soldanor.trinity.garroro.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatusResponse(
    @SerializedName("processId")
    val processId: String,
    @SerializedName("status")
    val status: PaymentStatusResponse,
    @SerializedName("transactionId")
    val transactionId: String?,
    @SerializedName("addInfo")
    val addInfo: AddInfo?,
    @SerializedName("chequeInfo")
    val chequeInfoResponse: ChequeInfoResponse?,
    @SerializedName("message")
    val message: String?
)
