/*
 * Gson model of a cashbox's registration details. SerializedName maps each property to a
 * capitalised JSON key, and Keep preserves the class under code shrinking.
 */
package kz.soldanor.trinity.cashbox.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CashboxParameters(

    @SerializedName("UniqueNumber")
    val uniqueNumber: String,

    @SerializedName("RegistrationNumber")
    val registrationNumber: String,

    @SerializedName("IdentityNumber")
    val identityNumber: String,

    @SerializedName("Address")
    val address: String,

    @SerializedName("Ofd")
    val ofd: Ofd

)
