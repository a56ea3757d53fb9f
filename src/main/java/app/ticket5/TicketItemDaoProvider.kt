package app.ticket5

/**
 * Hands out the ticket item DAO of the current database; DatabaseManager2 implements it.
 */
interface TicketItemDaoProvider {
    fun getTicketItemDao(): TicketItemDao
}
