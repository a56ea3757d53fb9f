/*
 * Error body with an integer code and text, either of which may be null.
 */
package kz.soldanor.trinity.common.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorResponse(
    @SerializedName("code")
    val code: Int?,

    @SerializedName("text")
    val text: String?
)
