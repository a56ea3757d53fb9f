package payment.ui

import java.math.BigDecimal
import kz.soldanor.trinity.entity.PaymentType

/**
 * The money side of a payment the cashier has entered but not yet confirmed: how it is paid, what
 * was handed over, the change and the buyer's IIN/BIN.
 */
data class Payload(
    val paymentType: PaymentType,
    val cashAmount: BigDecimal,
    val returnAmount: BigDecimal = BigDecimal.ZERO,
    val xin: String? = null,
)
