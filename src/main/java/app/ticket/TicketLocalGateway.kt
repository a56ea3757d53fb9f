package app.ticket

import app.common.RowStatus
import app.data.DateRange
import app.ticket2.Ticket
import kotlinx.coroutines.flow.Flow
import kz.soldanor.trinity.saleshistory.model.SaleHistorySearch
import kz.soldanor.trinity.ticket.model.TicketType
import java.util.Date

/**
 * Local store of tickets (receipts). Lookups by id or external id return null when no active
 * ticket matches.
 */
interface TicketLocalGateway {

    /** Date of the newest ticket of the cashbox, null when it has none. */
    suspend fun fetchCashboxDate(cashboxId: String): Date?

    suspend fun updateStatus(externalId: String, status: RowStatus)

    suspend fun getByExternalId(externalId: String): Ticket?

    fun observeById(id: String): Flow<Ticket?>

    fun getTicketById(id: String): Ticket?

    suspend fun getAllTickets(): List<Ticket>

    fun observeSearch(query: SaleHistorySearch): Flow<List<Ticket>>

    suspend fun observeByTypeAndPeriod(
        type: TicketType,
        dateRange: DateRange,
        cashboxId: String,
    ): Flow<List<Ticket>>

    suspend fun countByType(type: TicketType): Long

    suspend fun saveTicket(ticket: Ticket)

    /** True when at least one ticket matches the search. */
    suspend fun hasResults(query: SaleHistorySearch): Boolean

    suspend fun findTicketById(id: String): Ticket?
}
