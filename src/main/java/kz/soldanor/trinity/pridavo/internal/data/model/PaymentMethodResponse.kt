/*
 * Payment method read from JSON; code repeats each constant's serialized string.
 */
package kz.soldanor.trinity.pridavo.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal enum class PaymentMethodResponse(val code: String) {
    @SerializedName("card")
    CARD("card"),

    @SerializedName("qr")
    QR("qr")
}
