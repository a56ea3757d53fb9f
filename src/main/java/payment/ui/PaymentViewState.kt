package payment.ui

import java.math.BigDecimal
import kz.soldanor.trinity.entity.TorroLorType

/**
 * What the cashier has chosen so far: the buyer's IIN/BIN, the cash part entered, the chosen
 * terminal and the amount it has to charge.
 */
data class PaymentViewState(
    val xin: String = "",
    val payload: Payload? = null,
    val torroLorId: String? = null,
    val torroLorType: TorroLorType? = null,
    val cardAmount: BigDecimal = BigDecimal.ZERO,
)
