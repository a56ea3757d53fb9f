/*
 * Storage contract for cashless payment types: flows of all types or of those with a given active
 * flag, a blocking list read, lookup by id, saving, a terminal-name check, toggling active, and
 * deletion.
 */
package cashless.payment

import app.common.CashlessPayment
import kotlinx.coroutines.flow.Flow

interface CashlessPaymentRepository {
    fun getAll(): Flow<List<CashlessPayment>>
    fun getAllActiveFlow(isActive: Boolean): Flow<List<CashlessPayment>>
    fun getAllActiveSync(isActive: Boolean): List<CashlessPayment>
    suspend fun getById(id: String): CashlessPayment?
    suspend fun save(cashlessPayment: CashlessPayment)
    suspend fun isTerminalNameTaken(terminalName: String, ignoreId: String): Boolean
    suspend fun updateActive(id: String, isActive: Boolean)
    suspend fun deleteById(id: String)
}
