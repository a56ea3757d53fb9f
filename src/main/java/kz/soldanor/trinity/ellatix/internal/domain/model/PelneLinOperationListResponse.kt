/*
 * Gson-mapped reply to an operations list, pairing the result status with a wrapper that holds the
 * returned transactions.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PelneLinOperationListResponse(

    @SerializedName("result")
    val result: Response,

    @SerializedName("transactions")
    val transactions: PelneLinTransactions
)
