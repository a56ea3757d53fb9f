/*
 * Pairs a sum with its PaymentType, for one entry of an operation type summary.
 */
package kz.soldanor.trinity.cashbox.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kz.soldanor.trinity.entity.PaymentType

/**
 * Because type is nullable, it is null when the JSON omits "type" or sends null.
 */
@Keep
data class PaymentByTypeResponse(
    @SerializedName("sum")
    val sum: Double,
    @SerializedName("type")
    val type: PaymentType?
)
