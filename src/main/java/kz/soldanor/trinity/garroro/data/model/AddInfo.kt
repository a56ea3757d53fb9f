/*
 * Gson model of the extra details inside a status reply, each held as a string.
 */
package kz.soldanor.trinity.garroro.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddInfo(
    @SerializedName("IsOffer")
    val isOffer: String,
    @SerializedName("ProductType")
    val productType: String,
    @SerializedName("LoanTerm")
    val loanTerm: String,
    @SerializedName("LoanOfferName")
    val loanOfferName: String
)
