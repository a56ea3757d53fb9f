/*
 * JSON form of an operation state; Gson maps the lowercase strings wait, fail and success to these
 * constants.
 */
package kz.soldanor.trinity.pridavo.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal enum class OperationStatusResponse {
    @SerializedName("wait")
    WAIT,

    @SerializedName("fail")
    FAIL,

    @SerializedName("success")
    SUCCESS
}
