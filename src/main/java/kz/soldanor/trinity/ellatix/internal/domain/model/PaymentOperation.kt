/*
 * Top-level Gson payment request that pairs Credentials with PaymentOperationData, which is
 * written under the key operationData.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentOperation(
    @SerializedName("credentials")
    val credentials: Credentials,
    @SerializedName("operationData")
    val data: PaymentOperationData
)
