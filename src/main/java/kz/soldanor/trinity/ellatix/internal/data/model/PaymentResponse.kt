/*
 * Gson reply for payment and refund; @Keep stops shrinking from renaming the fields Gson fills by
 * reflection.
 */
package kz.soldanor.trinity.ellatix.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class PaymentResponse(
    @SerializedName("operationDay") val operationDay: String,
    @SerializedName("transactionNumber") val transactionNumber: String,
    @SerializedName("terminalId") val terminalId: String,
)
