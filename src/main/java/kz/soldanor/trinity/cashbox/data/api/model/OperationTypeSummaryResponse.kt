/*
 * Gathers per-payment-type sums with the taken, change, count and vat figures that Gson reads from
 * JSON.
 */
package kz.soldanor.trinity.cashbox.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson builds each element of the "paymentsByTypesApiModel" array as a PaymentByTypeResponse.
 */
@Keep
data class OperationTypeSummaryResponse(
    @SerializedName("paymentsByTypesApiModel")
    val paymentsByTypesApiModel: List<PaymentByTypeResponse>,
    @SerializedName("taken")
    val taken: Double,
    @SerializedName("change")
    val change: Double,
    @SerializedName("count")
    val count: Int,
    @SerializedName("vat")
    val vat: Double
)
