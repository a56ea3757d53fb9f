/*
 * Gson request body for listing operations, built the same way as the close-shift body:
 * credentials plus operationData.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class SoftPostOperationList(
    @SerializedName("credentials")
    val credentials: Credentials,
    @SerializedName("operationData")
    val operationData: SoftPostOperationListData
)
