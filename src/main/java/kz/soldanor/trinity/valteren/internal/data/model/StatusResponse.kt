/*
 * Status reply holding the same processId, status and message as PaymentResponse, plus chequeInfo
 * and hostResultDesc; every field is nullable, so absent keys stay null.
 */
package kz.soldanor.trinity.valteren.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatusResponse(
    @SerializedName("processId")
    val processId: String?,
    @SerializedName("status")
    val status: OperationStatusResponse?,
    @SerializedName("chequeInfo")
    val chequeInfoResponse: ChequeInfoResponse?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("hostResultDesc")
    val hostResultDesc: String?,
)
