package app.ticketdetail.model

import app.common.Cashbox
import app.common.User
import app.debt.model.Debt
import app.ticket2.Ticket
import payment.operation.ValvoTraOperation
import payment5.TicketPayment

/**
 * A ticket with everything shown or printed with it: its lines, payments, the cashier, the card
 * terminal operation, the cashbox and, for debt tickets, the debt movements.
 */
data class TicketDetail(
    val ticket: Ticket,
    val items: List<TicketItemDetail>,
    val payments: List<TicketPayment>,
    val user: User?,
    val valvoTraOperation: ValvoTraOperation?,
    val cashbox: Cashbox?,
    val debts: List<Debt>,
)
