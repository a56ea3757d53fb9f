/*
 * Refund request body pairing credentials with refund details; the Kotlin property data is written
 * as JSON operationData.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefundOperation(

    @SerializedName("credentials")
    val credentials: Credentials,

    @SerializedName("operationData")
    val data: RefundOperationData
)
