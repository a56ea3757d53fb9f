package payment.ui

import app.common.EllaTixPaymentTransaction
import java.math.BigDecimal
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.entity.CashlessPaymentType

/**
 * A payment that is ready to be completed once the cashier confirms it (or agrees to a product
 * receipt when offline).
 */
sealed interface PaymentAction {

    /**
     * One ticket paid by [parts] (one per payment type; two for a combined payment).
     * Terminal references are copied to the ticket.
     */
    data class Pay(
        val parts: List<Part>,
        val xin: String?,
        val ellaTixTransaction: EllaTixPaymentTransaction? = null,
        val rrn: String? = null,
        val authCode: String? = null,
        val cashlessPaymentType: CashlessPaymentType? = null,
    ) : PaymentAction

    /**
     * [amount] is what was handed over, [amountWithoutChange] what stays in the till.
     */
    data class Part(
        val paymentType: PaymentType,
        val amount: BigDecimal,
        val amountWithoutChange: BigDecimal,
        val cashlessPaymentType: CashlessPaymentType? = null,
        val transactionId: String? = null,
        val processId: String? = null,
    )
}
