/*
 * Holds a single debt: its number, amount, debtor and ticket links and type, with a payment type
 * that defaults to null.
 */
package app.debt.model

import java.math.BigDecimal
import java.util.Date
import kz.soldanor.trinity.debt.model.DebtType
import kz.soldanor.trinity.entity.PaymentType

data class Debt(
    val id: String,
    val createDate: Date,
    val documentNumber: String,
    val amount: BigDecimal,
    val debtorId: String,
    val ticketId: String,
    val type: DebtType,
    val paymentType: PaymentType? = null
)
