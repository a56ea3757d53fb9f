/*
 * Plain data record for one ticket payment with its type and amount.
 */
package kz.soldanor.trinity.synchronization.model

import androidx.annotation.Keep
import kz.soldanor.trinity.entity.PaymentType

@Keep
data class TicketPaymentSync(
    val externalId: String,
    val amount: Double,
    val paymentType: PaymentType
)
