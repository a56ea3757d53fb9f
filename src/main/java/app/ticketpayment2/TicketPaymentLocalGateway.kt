/*
 * Suspending storage contract for ticket payments: bulk save per ticket, single insert, and lookup
 * by ticket or process id.
 */
package app.ticketpayment2

import payment5.TicketPayment

interface TicketPaymentLocalGateway {
    suspend fun savePayments(ticketId: String, payments: List<TicketPayment>)
    suspend fun addPayment(ticketPayment: TicketPayment)
    suspend fun findPaymentsByTicketId(ticketId: String): List<TicketPayment>
    suspend fun findPaymentsByProcessId(processId: String): List<TicketPayment>
}
