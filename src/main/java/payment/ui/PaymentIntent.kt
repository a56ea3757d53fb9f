package payment.ui

import app.debtor2.Debtor
import java.math.BigDecimal
import kz.soldanor.trinity.ticket.model.TicketType

/**
 * The screen's requests that run as coroutines: paying in cash, completing the pending payment
 * and selling on credit.
 */
sealed interface PaymentIntent {

    /**
     * [amount] is the paid text as typed; [xin] the buyer's IIN/BIN, empty when not given.
     */
    data class CashPayment(val amount: String, val xin: String) : PaymentIntent

    /**
     * Completes the pending action as a ticket of [ticketType]: FISCAL normally, PRODUCT when
     * the cashier agreed to a product receipt while offline.
     */
    data class Complete(val ticketType: TicketType) : PaymentIntent

    data class DebtPayment(val debtor: Debtor, val xin: String) : PaymentIntent

    /**
     * Halyk QR: the order to pay is registered first, then its QR code is shown.
     */
    data class HalykQrPayment(val amount: BigDecimal) : PaymentIntent
}
