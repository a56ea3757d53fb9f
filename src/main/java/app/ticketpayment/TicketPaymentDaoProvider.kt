/*
 * Supplies the TicketPaymentDao that TicketPaymentDatabase fetches anew on every call.
 */
package app.ticketpayment

interface TicketPaymentDaoProvider {
    fun getTicketPaymentDao(): TicketPaymentDao
}
