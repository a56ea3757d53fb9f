package payment5

import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.entity.CashlessPaymentType
import java.util.Date

/**
 * One payment of a ticket (cash, card, debt...). [amount] is the sum handed over,
 * [amountWithoutChange] what the ticket keeps of it once the change is given back.
 */
data class TicketPayment(
    val id: String,
    val externalId: String,
    val paymentType: PaymentType,
    val ticketId: String,
    val amount: Double,
    val amountWithoutChange: Double,
    val cashlessPaymentType: CashlessPaymentType? = null,
    val transactionId: String? = null,
    val processId: String? = null,
    val createDate: Date,
)
