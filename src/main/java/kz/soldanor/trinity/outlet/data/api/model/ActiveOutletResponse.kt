/*
 * Gson model of one active outlet, with a non-null code and an optional name.
 */
package kz.soldanor.trinity.outlet.data.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActiveOutletResponse(
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String?,
)
