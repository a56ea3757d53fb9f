/*
 * Holds an Ofd's name, host and code as Gson reads them from JSON.
 */
package kz.soldanor.trinity.cashbox.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys by case, so the JSON must use the capitalized "Name", "Host" and "Code".
 */
@Keep
data class Ofd(
    @SerializedName("Name")
    val name: String,
    @SerializedName("Host")
    val host: String,
    @SerializedName("Code")
    val code: String
)
