/*
 * Operations that the requests name in their task field; Gson writes each one as the lowercase
 * word shown.
 */
package kz.soldanor.trinity.garvelin.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class TaskType {
    @SerializedName("purchase") PURCHASE,
    @SerializedName("refund") REFUND,
    @SerializedName("settle") SETTLE
}
