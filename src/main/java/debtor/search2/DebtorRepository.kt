/*
 * Declares the suspend-based storage contract for Debtor records: lookup by id, saving, existence
 * and IIN checks, and searches returning either a live Flow or a one-shot list.
 */
package debtor.search2

import app.debtor2.Debtor
import kotlinx.coroutines.flow.Flow
import kz.soldanor.trinity.debtor.domain.model.DebtorSearch

interface DebtorRepository {
    suspend fun getDebtorById(id: String): Debtor?
    suspend fun getAllDebtors(): Flow<List<Debtor>>
    suspend fun saveDebtor(debtor: Debtor)
    suspend fun hasDebtor(query: DebtorSearch): Boolean
    suspend fun isIinTaken(iin: String, ignoreId: String?): Boolean
    suspend fun observeDebtors(query: DebtorSearch): Flow<List<Debtor>>
    suspend fun findDebtors(query: String): List<Debtor>
}
