/*
 * Gson payload for a money amount with every field held as a string; currencyCode and
 * amountExponent take their defaults only when the object is built from Kotlin code.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AmountData(
    @SerializedName("currencyCode")
    val currencyCode: String = "398",
    @SerializedName("amount")
    val amount: String,
    @SerializedName("amountExponent")
    val amountExponent: String = "2"
)
