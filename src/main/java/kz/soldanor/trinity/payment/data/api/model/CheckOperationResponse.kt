/*
 * Gson model of the check that makePayment returns, with its number, time, offline flags, cashbox,
 * order and shift numbers, employee and ticket link.
 */
package kz.soldanor.trinity.payment.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckOperationResponse(
    @SerializedName("checkNumber")
    val checkNumber: String,

    @SerializedName("dateTime")
    val dateTime: String,

    @SerializedName("offlineMode")
    val offlineMode: Boolean,

    @SerializedName("cashboxOfflineMode")
    val cashboxOfflineMode: Boolean,

    @SerializedName("cashbox")
    val cashbox: CashboxParametersResponse,

    @SerializedName("checkOrderNumber")
    val checkOrderNumber: Int,

    @SerializedName("shiftNumber")
    val shiftNumber: Int,

    @SerializedName("employeeName")
    val employeeName: String,

    @SerializedName("ticketUrl")
    val ticketUrl: String
)
