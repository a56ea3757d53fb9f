package app.receipt.model

import kz.soldanor.trinity.entity.Report
import ticket.TicketDetail

// Pairs a ticket detail with its report, if any
data class PaymentData(
    val ticketDetail: TicketDetail,
    val report: Report? = null
)
