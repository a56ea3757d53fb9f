/*
 * Implements BankReferenceRepository over Room, converting between domain BankReference and
 * BankReferenceEntity with BankReferenceMapper in both directions.
 */
package bankreference

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.bankreference.mapper.BankReferenceMapper
import app.bankreference.BankReferenceRepository
import kz.soldanor.trinity.bankreference.domain.model.BankReference

class BankReferenceDatabase(
    private val bankReferenceDaoProvider: BankReferenceDaoProvider
) : BankReferenceRepository {

    /**
     * Rows with a matching id are overwritten through the DAO's REPLACE strategy.
     */
    override suspend fun replaceAll(bankReferences: List<BankReference>) {
        bankReferenceDaoProvider.getBankReferenceDao().insertAll(BankReferenceMapper.toEntities(bankReferences))
    }

    override suspend fun observeAll(): LiveData<List<BankReference>> {
        return bankReferenceDaoProvider.getBankReferenceDao().getAll().map { bankReferences ->
            BankReferenceMapper.toDomain(bankReferences)
        }
    }

    /**
     * True once the table holds at least one row.
     */
    override suspend fun hasReferences(): Boolean {
        return bankReferenceDaoProvider.getBankReferenceDao().count() > 0
    }
}
