/*
 * Status block shared by both operation replies; code is a non-null Int, while description,
 * hostResponse and errorData are nullable and may be absent.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Response(

    @SerializedName("code")
    val code: Int,

    @SerializedName("description")
    val description: String?,

    @SerializedName("hostResponse")
    val hostResponse: HostResponse?,

    @SerializedName("errorData")
    val errorData: ErrorData?
)
