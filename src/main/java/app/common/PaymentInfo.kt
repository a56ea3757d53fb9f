/*
 * Pairs one payment type with its BigDecimal amount.
 */
package app.common

import kz.soldanor.trinity.entity.PaymentType
import java.math.BigDecimal

data class PaymentInfo(
    val type: PaymentType
    , val amount: BigDecimal
)
