/*
 * Implements SaleDraftLocalGateway on top of SaleDraftDao. Each call asks the provider for the
 * DAO, and SaleDraftMapper converts between SaleDraft models and stored entities in both
 * directions. Reads come back as Flows that are mapped on every emission.
 */
package app.saledraft

import app.data.DateRange
import app.draft.SaleDraftLocalGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapper.sale.SaleDraftMapper
import sales.SaleDraft
import java.util.Date

class SaleDraftRepository(
    private val daoProvider: SaleDraftDaoProvider
) : SaleDraftLocalGateway {

    override suspend fun saveSaleDraft(saleDraft: SaleDraft) {
        daoProvider.getSaleDraftDao().insertIfAbsent(entity = SaleDraftMapper.toEntity(saleDraft))
    }

    /**
     * The value is the cashbox's earliest create_date, because getLastCreateDate selects the MIN.
     * It is null when the cashbox has no drafts.
     */
    override suspend fun getLastSyncDate(cashboxId: String): Date? {
        return daoProvider.getSaleDraftDao().getLastCreateDate(cashboxId)
    }

    override suspend fun deleteSaleDraft(id: String) {
        daoProvider.getSaleDraftDao().deleteById(id)
    }

    override fun getSaleDrafts(dateRange: DateRange, cashboxId: String): Flow<List<SaleDraft>> {
        return daoProvider.getSaleDraftDao().getAllBetween(
            fromDate = dateRange.fromDate,
            toDate = dateRange.toDate,
            cashboxId = cashboxId
        ).map(transform = { SaleDraftMapper.toModels(it) })
    }

    override fun getSaleDraft(id: String): Flow<SaleDraft?> {
        // A missing row stays null and never reaches the mapper.
        return daoProvider.getSaleDraftDao().getById(id).map { it?.let { entity -> SaleDraftMapper.toModel(entity) } }
    }
}
