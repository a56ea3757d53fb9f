package payment.ui

import java.math.BigDecimal
import kz.soldanor.trinity.entity.CashlessPaymentType

/**
 * What the cashier has chosen so far: the buyer's IIN/BIN, the cash part entered, the chosen
 * terminal and the amount it has to charge.
 */
data class PaymentViewState(
    val xin: String = "",
    val payload: Payload? = null,
    val cashlessPaymentId: String? = null,
    val cashlessPaymentType: CashlessPaymentType? = null,
    val cardAmount: BigDecimal = BigDecimal.ZERO,
)
