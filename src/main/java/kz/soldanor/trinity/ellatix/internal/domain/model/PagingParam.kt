/*
 * Gson paging parameters, with offset and limit sent as strings rather than numbers.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PagingParam(
    @SerializedName("offset")
    val offset: String,
    @SerializedName("limit")
    val limit: String
)
