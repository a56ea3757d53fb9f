/*
 * Refund details sent as JSON: instrument defaults to CARD, and parentTransaction stays null
 * unless the transaction being refunded is supplied.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RefundOperationData(

    @SerializedName("instrument")
    val instrument: InstrumentType = InstrumentType.CARD,

    @SerializedName("amountData")
    val amountData: AmountData,

    @SerializedName("parentTransaction")
    val parentTransaction: Transaction? = null
)
