package ticketdetail

import app.ticket2.Ticket

/**
 * Reads tickets one page at a time.
 */
interface TicketPageSource {
    suspend fun getPage(page: Int, pageSize: Int): List<Ticket>
}
