/*
 * Payment methods as read from JSON; method repeats each serialized name as a plain string.
 */
package kz.soldanor.trinity.garroro.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class PaymentMethodResponse(val method: String) {
    @SerializedName("card")
    CARD("card"),
    @SerializedName("qr")
    QR("qr")
}
