/*
 * Gson body of a payment operation. The instrument defaults to CARD, the amount is required, and
 * goods is optional and may be null.
 */
package kz.soldanor.trinity.ellatix.internal.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentOperationData(
    @SerializedName("instrument")
    val instrument: InstrumentType = InstrumentType.CARD,
    @SerializedName("amountData")
    val amountData: AmountData,
    @SerializedName("goods")
    val goods: Good?
)
