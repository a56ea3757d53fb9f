/*
 * Gson-mapped receipt details from a status reply: payment method, transaction id, and a date read
 * as FixedTimeProvider.
 */
package kz.soldanor.trinity.valteren.internal.data.model

import androidx.annotation.Keep
import cheque.FixedTimeProvider
import com.google.gson.annotations.SerializedName

@Keep
data class ChequeInfoResponse(
    @SerializedName("method")
    val method: PaymentMethodResponse,
    @SerializedName("transactionId")
    val transactionId: String,
    @SerializedName("date")
    val date: FixedTimeProvider,
)
