/*
 * Gson writes each constant as its @SerializedName string, "0" or "1", not as code.
 */
package kz.soldanor.trinity.ellatix.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal enum class SoftPostTypeRequest(val code: Int) {
    @SerializedName("0")
    ALFA(0),

    @SerializedName("1")
    HALYK(1),
}
