/*
 * Gson-mapped reply to a single operation; transaction is nullable, so callers must handle it
 * being missing.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PelneLinOperationResponse(

    @SerializedName("result")
    val result: Response,

    @SerializedName("transaction")
    val transaction: Transaction?
)
