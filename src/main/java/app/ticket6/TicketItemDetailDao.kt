/*
 * Room queries that read one ticket's items joined to their catalog rows on externalProductId =
 * externalId, sorted by item timestamp and then product id. The Flow variants emit again when the
 * queried tables change; the List variants read once.
 */
package app.ticket6

import androidx.room.Query
import kotlinx.coroutines.flow.Flow

interface TicketItemDetailDao {
    /**
     * Callers pass complete LIKE patterns, and name must already be upper-case to match
     * UPPER(descriptorValueRoot). Filtering on catalog columns drops items with no catalog row,
     * and a null code or name makes LIKE yield NULL, so nothing matches.
     */
    @Query(
        "SELECT * FROM ItemTicket LEFT JOIN GoodsCatalog ON ItemTicket.externalProductId = GoodsCatalog.externalId " +
                "WHERE ItemTicket.ticketId = :ticketId " +
                "AND GoodsCatalog.vendorProductCode like :code " +
                "AND UPPER(GoodsCatalog.descriptorValueRoot) like :name " +
                "ORDER BY ItemTicket.timestamp, ItemTicket.externalProductId")
    fun  searchAsFlow(ticketId: String, code: String?, name: String?): Flow<List<TicketItemWithProduct>>

    @Query(
        "SELECT * FROM ItemTicket LEFT JOIN GoodsCatalog ON ItemTicket.externalProductId = GoodsCatalog.externalId " +
                "WHERE ItemTicket.ticketId = :ticketId " +
                "AND GoodsCatalog.uniqueBarcode like :barcode " +
                "ORDER BY ItemTicket.timestamp, ItemTicket.externalProductId")
    fun findByBarcode(ticketId: String, barcode: String): List<TicketItemWithProduct>

    /**
     * With no catalog filter, the LEFT JOIN keeps unmatched items, and their catalog part comes
     * back null.
     */
    @Query(
        "SELECT * FROM ItemTicket LEFT JOIN GoodsCatalog ON ItemTicket.externalProductId = GoodsCatalog.externalId " +
                "WHERE ItemTicket.ticketId = :ticketId " +
                "ORDER BY ItemTicket.timestamp, ItemTicket.externalProductId")
    fun getAllAsFlow(ticketId: String): Flow<List<TicketItemWithProduct>>

    @Query(
        "SELECT * FROM ItemTicket LEFT JOIN GoodsCatalog ON ItemTicket.externalProductId = GoodsCatalog.externalId " +
                "WHERE ItemTicket.ticketId = :ticketId " +
                "ORDER BY ItemTicket.timestamp, ItemTicket.externalProductId")
    fun getAll(ticketId: String): List<TicketItemWithProduct>
}
