/*
 * Data access contract for debt rows: an insert, lookups keyed by debtor, ticket and DebtType, a
 * search by a caller-built SupportSQLiteQuery that returns either a list or a Flow, and an amount
 * sum.
 */
package debt

import androidx.sqlite.db.SupportSQLiteQuery
import kz.soldanor.trinity.debt.model.DebtType
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow

interface DebtDao {
    fun insert(debt: DebtEntity)

    fun findByDebtorAndTicket(debtorId: String, ticketId: String, type: DebtType): List<DebtEntity>

    fun getAllByDebtorIdAsFlow(debtorId: String, type: DebtType): Flow<List<DebtEntity>>

    fun search(query: SupportSQLiteQuery): List<DebtEntity>

    fun searchAsFlow(query: SupportSQLiteQuery): Flow<List<DebtEntity>>

    fun sumAmount(debtorId: String, ticketId: String): BigDecimal
}
