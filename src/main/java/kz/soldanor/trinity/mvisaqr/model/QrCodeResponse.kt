/*
 * One QR code from the server: its raw content and a bank code that BankType.fromCode can read.
 */
package kz.soldanor.trinity.mvisaqr.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QrCodeResponse(
    @SerializedName("qrContent")
    val qrContent: String,
    @SerializedName("bankCode")
    val bankCode: String,
)
