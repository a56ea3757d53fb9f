/*
 * Gson model of the ofd object nested in CashboxParametersResponse, with its name, host and code.
 */
package kz.soldanor.trinity.payment.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OfdResponse(
    @SerializedName("name")
    val name: String,

    @SerializedName("host")
    val host: String,

    @SerializedName("code")
    val code: String
)
