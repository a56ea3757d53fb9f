/*
 * Gson model of an error reply, holding an integer code and a description that may be null.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorData(
    @SerializedName("code")
    val code: Int,
    @SerializedName("description")
    val description: String?
)
