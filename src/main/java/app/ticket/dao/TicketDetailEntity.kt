package app.ticket.dao

import app.valvotra.ValvoTraOperationEntity
import app.ticket2.Ticket
import app.ticket6.TicketItemWithProduct
import app.ticketpayment.TicketPaymentEntity
import cashbox.data.CashboxEntity
import db.user.UserAggregate
import debt.DebtEntity

/**
 * One ticket with its items, payments and debts. The user, the ValvoTraOperationEntity and the
 * cashbox may be absent.
 */
class TicketDetailEntity(
    val ticketEntity: Ticket,
    val ticketItems: List<TicketItemWithProduct>,
    val ticketPaymentsEntity: List<TicketPaymentEntity>,
    val user: UserAggregate?,
    val valvoTraOperationEntity: ValvoTraOperationEntity?,
    val cashboxEntity: CashboxEntity?,
    val debtEntities: List<DebtEntity>
)
