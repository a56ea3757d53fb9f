/*
 * Gson maps the lowercase JSON strings wait, fail and success onto these three operation states.
 */
package kz.soldanor.trinity.valteren.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class OperationStatusResponse {
    @SerializedName("wait")
    WAIT,
    @SerializedName("fail")
    FAIL,
    @SerializedName("success")
    SUCCESS,
}
