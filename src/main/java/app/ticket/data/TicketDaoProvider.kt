/*
 * Supplies the TicketDao that the repository fetches on each call.
 */
package app.ticket.data

interface TicketDaoProvider {
	abstract fun getTicketDao(): TicketDao
}
