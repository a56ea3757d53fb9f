/*
 * Hands out the ticket item DAO, which TicketItemDetailDatabase requests on every call.
 */
package app.ticket6

interface TicketItemDetailDaoProvider {
    fun getTicketItemDetailDao(): TicketItemDetailDao
}
