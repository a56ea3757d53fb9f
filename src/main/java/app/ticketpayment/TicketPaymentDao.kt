/*
 * Room access to stored ticket payments. It reads by ticket or process id, inserts rows that
 * overwrite any with the same key, and replaces a ticket's whole payment set at once.
 */
package app.ticketpayment

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface TicketPaymentDao {

    @Query("SELECT * FROM TicketPayment WHERE ticketId = :ticketId")
    suspend fun getAllByTicketId(ticketId: String): List<TicketPaymentEntity>

    @Query("SELECT * FROM TicketPayment WHERE processId = :processId")
    suspend fun getByProcessId(processId: String): List<TicketPaymentEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: TicketPaymentEntity)

    @Query("DELETE FROM TicketPayment WHERE ticketId = :ticketId")
    suspend fun deleteByTicketId(ticketId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<TicketPaymentEntity>)

    /**
     * Delete and insert run in one transaction. Readers never see a half-replaced set, and a
     * failed insert leaves the old rows in place.
     */
    @Transaction
    suspend fun replace(ticketId: String, items: List<TicketPaymentEntity>) {
        deleteByTicketId(ticketId)
        insertAll(items)
    }
}
