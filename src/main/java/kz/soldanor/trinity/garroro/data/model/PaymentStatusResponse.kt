/*
 * Operation states as Gson reads them; a status string other than these three deserializes to
 * null.
 */
package kz.soldanor.trinity.garroro.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class PaymentStatusResponse {
    @SerializedName("wait")
    WAIT,
    @SerializedName("fail")
    FAIL,
    @SerializedName("success")
    SUCCESS
}
