package app.draft

import app.data.DateRange
import sales.SaleDraft
import kotlinx.coroutines.flow.Flow
import java.util.Date

interface SaleDraftLocalGateway {

    suspend fun saveSaleDraft(saleDraft: SaleDraft)

    /**
     * A null result makes GetSaleDraftsDateRangesUseCase pass the current date for both range
     * ends.
     */
    suspend fun getLastSyncDate(cashboxId: String): Date?

    suspend fun deleteSaleDraft(id: String)

    fun getSaleDrafts(dateRange: DateRange, cashboxId: String): Flow<List<SaleDraft>>

    fun getSaleDraft(id: String): Flow<SaleDraft?>
}
