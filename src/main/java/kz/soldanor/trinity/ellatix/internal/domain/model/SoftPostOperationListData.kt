/*
 * Puts PagingParam under params and SoftPostFilter under filter; both are non-null, so callers
 * must supply each.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class SoftPostOperationListData(
    @SerializedName("params")
    val params: PagingParam,
    @SerializedName("filter")
    val filter: SoftPostFilter
)
