package payment.acceptance

import kz.soldanor.trinity.entity.PaymentType
import java.math.BigDecimal
import java.util.Date

/**
 * Payment type defaults to cash, and the created date defaults to the moment of construction.
 */
data class AcceptancePayment(
    val id: String,
    // The id of the associate Acceptance
    val acceptanceId: String,
    // The amount of this Payment
    val amount: BigDecimal,
    // The type of this Payment
    val type: PaymentType = PaymentType.CASH,
    // The created date of this payment
    val createDate: Date = Date()
)
