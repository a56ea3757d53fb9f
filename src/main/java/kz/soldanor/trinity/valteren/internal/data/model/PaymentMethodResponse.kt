/*
 * Gson reads uppercase CARD or QR, while method holds a separate lowercase string for each
 * constant.
 */
package kz.soldanor.trinity.valteren.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class PaymentMethodResponse(val method: String) {
    @SerializedName("CARD")
    CARD("card"),
    @SerializedName("QR")
    QR("qr"),
}
