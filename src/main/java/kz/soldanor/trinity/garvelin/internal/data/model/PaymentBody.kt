/*
 * Request body for the payment call: the task name plus nullable purchase data.
 */
package kz.soldanor.trinity.garvelin.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentBody(
    @SerializedName("task") val task: TaskType,
    @SerializedName("data") val data: PurchaseData?
)
