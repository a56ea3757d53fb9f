/*
 * JSON body for a refund: type and amount as in PaymentRequest, plus operationDay,
 * transactionNumber and terminalId under the same keys PaymentResponse uses.
 */
package kz.soldanor.trinity.ellatix.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Keep
internal data class RefundRequest(
    @SerializedName("pelneLinType") val pelneLinType: SoftPostTypeRequest,
    @SerializedName("amount") val amount: BigDecimal,
    @SerializedName("operationDay") val operationDay: String,
    @SerializedName("transactionNumber") val transactionNumber: String,
    @SerializedName("terminalId") val terminalId: String,
)
