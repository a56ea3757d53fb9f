/*
 * JSON body for a payment: the SoftPostTypeRequest plus an amount kept as BigDecimal, avoiding
 * float rounding.
 */
package kz.soldanor.trinity.ellatix.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Keep
internal data class PaymentRequest(
    @SerializedName("pelneLinType") val pelneLinType: SoftPostTypeRequest,
    @SerializedName("amount") val amount: BigDecimal,
)
