/*
 * Room DAO that writes and reads ticket_item rows, either by ticket or by ticket and product
 * together.
 */
package app.ticket5

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * Room DAO for the ticket_item table; TicketItemDaoImpl is its implementation.
 */
@Dao
interface TicketItemDao {

    /**
     * Replaces every item of the ticket in one transaction.
     */
    @Transaction
    suspend fun replaceItems(ticketId: String, items: List<TicketItemEntity>) {
        // Deleting first means items that are missing from the new list disappear. If the list is
        // empty, the ticket is left with no items.
        deleteByTicketId(ticketId)
        // The rows are inserted after the delete, so they get new rowids in list order. Readers
        // that sort by ticket_item.rowid then return them in that order.
        insertAll(items)
    }

    /**
     * With REPLACE, a row whose id already exists is overwritten. If the list repeats an id, the
     * later entry wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<TicketItemEntity>)

    /**
     * This delete uses the ticketId index declared on the entity.
     */
    @Query("DELETE FROM ticket_item WHERE ticketId = :ticketId")
    suspend fun deleteByTicketId(ticketId: String)

    /**
     * Returns null when the ticket has no line for that product. If several lines match, Room
     * returns only the first.
     */
    @Query("SELECT * FROM ticket_item WHERE ticketId = :ticketId AND catalogProductId = :catalogProductId")
    suspend fun findByTicketAndProduct(ticketId: String, catalogProductId: String): TicketItemEntity?

    @Delete
    suspend fun deleteItem(item: TicketItemEntity)
}
