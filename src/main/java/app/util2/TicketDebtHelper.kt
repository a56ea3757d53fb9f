/*
 * Turns a DEBT ticket into a ticket that pays one of its debts, with a single payment for that
 * debt's absolute amount. Tickets of other types, and null input, come back unchanged.
 */
package app.util2

import app.debt.model.Debt
import app.ticketdetail.model.TicketDetail
import kz.soldanor.trinity.entity.PaymentType
import kz.soldanor.trinity.ticket.model.TicketType
import payment5.TicketPayment
import java.util.Date

object TicketDebtHelper {

    fun applyDebtById(ticketDetail: TicketDetail?, debtId: String?): TicketDetail? {

        // The first debt whose id matches is used. A null id, or one that matches no debt, leaves
        // the ticket as it is.
        return if (ticketDetail?.ticket?.type == TicketType.DEBT && ticketDetail != null && debtId != null) {
            var debt = ticketDetail.debts.find { it.id == debtId }
            if (debt != null) {
                applyDebt(ticketDetail, debt)
            } else ticketDetail
        } else ticketDetail
    }


    fun applyDebt(ticketDetail: TicketDetail?, debt: Debt): TicketDetail? {

        return if (ticketDetail?.ticket?.type == TicketType.DEBT && ticketDetail != null) {
            // A debt of -150 gives totalAmount 150.0 and a payment of 150.0 with no change. The
            // discount is cleared, the debt id fills both payment ids, and a missing payment type
            // becomes CASH.
            ticketDetail.copy(
                ticket = ticketDetail.ticket.copy(
                    totalAmount = debt.amount.abs().toDouble(),
                    discount = null
                ),
                payments = listOf(
                    TicketPayment(
                        id = debt.id,
                        externalId = debt.id,
                        paymentType = debt.paymentType ?: PaymentType.CASH,
                        ticketId = ticketDetail.ticket.id,
                        amount = debt.amount.abs().toDouble(),
                        amountWithoutChange = debt.amount.abs().toDouble(),
                        createDate = Date()
                    )
                )
            )
        } else ticketDetail
    }
}
