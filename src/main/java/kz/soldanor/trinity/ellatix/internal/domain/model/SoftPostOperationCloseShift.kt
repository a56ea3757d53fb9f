/*
 * Gson request body that pairs Credentials with the close-shift operation data, under the JSON
 * keys credentials and operationData.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class SoftPostOperationCloseShift(
    @SerializedName("credentials")
    val credentials: Credentials,
    @SerializedName("operationData")
    val operationData: SoftPostOperationCloseShiftData
)
