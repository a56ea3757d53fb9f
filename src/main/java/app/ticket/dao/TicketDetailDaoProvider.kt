/*
 * Supplies the TicketDetailDao; the repository asks for it again on every call.
 */
package app.ticket.dao

interface TicketDetailDaoProvider {

    fun getTicketDetailDao(): TicketDetailDao
}
