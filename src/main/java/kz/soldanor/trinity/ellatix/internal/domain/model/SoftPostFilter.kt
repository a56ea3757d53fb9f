/*
 * Query filter whose fields all default to null; transactionTypes uses PelneLinTransactionType,
 * while operation day and amount bounds are strings, not numbers.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SoftPostFilter(
    @SerializedName("operationDay")
    val operationDay: String? = null,

    @SerializedName("transactionTypes")
    val transactionTypes: List<PelneLinTransactionType>? = null,

    @SerializedName("amountMin")
    val amountMin: String? = null,

    @SerializedName("amountMax")
    val amountMax: String? = null
)
