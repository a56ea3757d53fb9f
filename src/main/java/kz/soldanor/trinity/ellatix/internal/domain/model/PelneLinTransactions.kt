/*
 * Wrapper for the JSON "transaction" key, which holds a list of transactions rather than one.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PelneLinTransactions(
    @SerializedName("transaction")
    val transaction: List<Transaction>
)
