/*
 * Derives a ticket's debt status by comparing the sum of its debt amounts with zero and with the
 * ticket's total amount.
 */
package app.module

import app.debt.model.DebtStatus
import java.math.BigDecimal
import app.ticketdetail.model.TicketDetail
import app.util.isEqualTo

object PaymentStatusResolver {
    fun paymentStatus(ticketDetail: TicketDetail): DebtStatus {
        val totalPaid = ticketDetail.debts.sumOf { it.amount }
        return when {
            // For example, a total of 100 with debts summing to 40 gives PARTIALLY_PAID.
            totalPaid.isEqualTo(BigDecimal.ZERO) -> DebtStatus.PAID_OFF
            totalPaid.isEqualTo(BigDecimal(ticketDetail.ticket.totalAmount.toString())) -> DebtStatus.NOT_PAID_OFF
            else -> DebtStatus.PARTIALLY_PAID
        }
    }
}
