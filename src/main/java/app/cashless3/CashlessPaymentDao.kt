/*
 * Declares the storage operations for cashless payment entities: insert, delete and activate by
 * id, lookups by id or active flag, a name count, and flows that re-emit on change.
 */
package app.cashless3

import kotlinx.coroutines.flow.Flow

interface CashlessPaymentDao {
    fun insert(device: CashlessPaymentEntity)

    fun deleteById(id: String)

    fun updateActive(id: String, isActive: Boolean)

    fun findByActive(isActive: Boolean): List<CashlessPaymentEntity>

    fun observeByActive(isActive: Boolean): Flow<List<CashlessPaymentEntity>>

    fun findById(id: String): CashlessPaymentEntity?

    fun countByName(terminalName: String, ignoreId: String): Int

    fun getAll(): Flow<List<CashlessPaymentEntity>>
}
