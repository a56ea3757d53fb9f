/*
 * Gson model of one cashbox in an outlet's list. name and uniqueNumber are nullable, so callers
 * must handle missing values.
 */
package kz.soldanor.trinity.cashbox.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CashboxResponse(

    @SerializedName("id")
    val id: Long,

    @SerializedName("name")
    val name: String?,

    @SerializedName("status")
    val status: Int,

    @SerializedName("uniqueNumber")
    val uniqueNumber: String?
)
