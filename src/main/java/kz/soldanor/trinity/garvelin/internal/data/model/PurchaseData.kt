/*
 * Purchase details sent under data; the amount travels as a string.
 */
package kz.soldanor.trinity.garvelin.internal.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PurchaseData(
    @SerializedName("amount") val amount: String
)
