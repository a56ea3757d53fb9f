/*
 * Reply to the status call. Unlike PaymentResponse, its processId is declared non-null, while the
 * transactionId, cheque info and message may be null.
 */
package kz.soldanor.trinity.pridavo.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class StatusResponse(
    @SerializedName("processId")
    val processId: String,

    @SerializedName("status")
    val status: OperationStatusResponse,

    @SerializedName("transactionId")
    val transactionId: String?,

    @SerializedName("chequeInfo")
    val chequeInfo: ChequeInfoResponse?,

    @SerializedName("message")
    val message: String?,
)
