/*
 * One payment entry of a check, with an amount and a PaymentType.
 */
package kz.soldanor.trinity.payment.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kz.soldanor.trinity.entity.PaymentType

/**
 * Goes into CheckRequest.payments, which can hold several entries.
 */
@Keep
data class CheckPayment(
    @SerializedName("sum")
    val sum: Double,

    @SerializedName("paymentType")
    val paymentType: PaymentType
)
