/*
 * Request body for the settle call, which carries only the task name.
 */
package kz.soldanor.trinity.garvelin.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SettleBody(
    @SerializedName("task") val task: TaskType
)
