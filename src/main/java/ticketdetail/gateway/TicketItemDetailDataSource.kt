package ticketdetail.gateway

import app.ticketdetail.model.TicketItemDetail
import kotlinx.coroutines.flow.Flow

/**
 * Local source of the lines of one ticket, each with its catalog product.
 */
interface TicketItemDetailDataSource {

    /**
     * Lines of the ticket whose code or name contains the given text; a null code or name matches
     * nothing on that field.
     */
    fun searchByTicketIdAsFlow(ticketId: String, code: String?, name: String?): Flow<List<TicketItemDetail>>

    suspend fun getAllDetailByTicketIdAsFlow(ticketId: String): Flow<List<TicketItemDetail>>

    suspend fun getAllDetailByTicketId(ticketId: String): List<TicketItemDetail>

    /**
     * Only lines whose barcode equals the given one.
     */
    suspend fun findByBarcode(ticketId: String, barcode: String): List<TicketItemDetail>
}
