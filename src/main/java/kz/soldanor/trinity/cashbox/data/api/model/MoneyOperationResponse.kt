/*
 * Carries a money operation's sum, time, offline flags and cashbox parameters as Gson reads them
 * from JSON.
 */
package kz.soldanor.trinity.cashbox.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson parses "sum" into BigDecimal, which keeps its decimal digits exactly as sent.
 */
@Keep
data class MoneyOperationResponse(
    @SerializedName("offlineMode")
    val offlineMode: Boolean,
    @SerializedName("cashboxOfflineMode")
    val cashboxOfflineMode: Boolean,
    @SerializedName("dateTime")
    val dateTime: String,
    @SerializedName("sum")
    val sum: BigDecimal,
    @SerializedName("cashbox")
    val cashbox: CashboxParameters
)
