package app.receipt.model

import kz.soldanor.trinity.entity.Report
import app.ticketdetail.model.TicketDetail

// Pairs a ticket detail with its report, if any
data class PaymentData(
    val ticketDetail: TicketDetail,
    val report: Report? = null
)
