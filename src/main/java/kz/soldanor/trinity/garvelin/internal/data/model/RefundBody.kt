/*
 * Request body for the refund call: the task name plus nullable refund data.
 */
package kz.soldanor.trinity.garvelin.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefundBody(
    @SerializedName("task") val task: TaskType,
    @SerializedName("data") val data: RefundData?
)
