/*
 * Immutable debt row with value equality over all eight fields; only paymentType may be null.
 */
package debt

import kz.soldanor.trinity.debt.model.DebtType
import kz.soldanor.trinity.entity.PaymentType
import java.math.BigDecimal
import java.util.Date

data class DebtEntity(
    val id: String,
    val createDate: Date,
    val documentNumber: String,
    val amount: BigDecimal,
    val debtorId: String,
    val ticketId: String,
    val type: DebtType,
    val paymentType: PaymentType?
) {
    /**
     * An empty companion object that serves as a receiver for companion extension functions.
     */
    companion object
}
