/*
 * Transaction kinds read by Gson; each SerializedName matches its constant name, and all three
 * also appear among the operation types.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class PelneLinTransactionType {
    @SerializedName("PAYMENT")
    PAYMENT,

    @SerializedName("REFUND")
    REFUND,

    @SerializedName("REVERSAL")
    REVERSAL
}
