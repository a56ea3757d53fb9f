/*
 * Request body for makePayment, naming the cashbox, operation type, positions, payments, change,
 * rounding and external check number.
 */
package kz.soldanor.trinity.payment.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * ticketModifiers and customerEmail default to null, but callers must pass change and customerXin
 * explicitly; the XIN is sent under the capitalised key CustomerXin.
 */
@Keep
data class CheckRequest(
    @SerializedName("cashboxUniqueNumber")
    val cashboxUniqueNumber: String,

    @SerializedName("operationType")
    val operationType: OperationType,

    @SerializedName("positions")
    val positions: List<Position>,

    @SerializedName("ticketModifiers")
    val ticketModifiers: List<TicketModifier>? = null,

    @SerializedName("payments")
    val payments: List<CheckPayment>,

    @SerializedName("change")
    val change: Double?,

    @SerializedName("roundType")
    val roundType: RoundType,

    @SerializedName("externalCheckNumber")
    val externalCheckNumber: String,

    @SerializedName("customerEmail")
    val customerEmail: String? = null,

    @SerializedName("CustomerXin")
    val customerXin: String?
)
