/*
 * Sets out the local debt store that the debt2 use cases call. It has suspend calls for one-shot
 * checks, lookups, totals and saves, and two observe methods that return a Flow of debt lists
 * rather than a list.
 */
package debt2

import app.debt.model.Debt
import app.debt.model.DebtSearch
import kotlinx.coroutines.flow.Flow
import kz.soldanor.trinity.debt.model.DebtType
import java.math.BigDecimal

interface DebtLocalGateway {
    suspend fun hasDebt(query: DebtSearch): Boolean
    suspend fun findDebts(debtorId: String, ticketId: String, type: DebtType): List<Debt>
    suspend fun saveDebt(debt: Debt)
    suspend fun observeDebts(query: DebtSearch): Flow<List<Debt>>
    suspend fun getTotalDebt(debtorId: String, ticketId: String): BigDecimal
    suspend fun observeDebtsByType(debtorId: String, type: DebtType): Flow<List<Debt>>
}
