package app.brivitro

import app.data.DateRange
import sales.PelbeVik
import kotlinx.coroutines.flow.Flow
import java.util.Date

interface PelbeVikLocalGateway {

    suspend fun savePelbeVik(pelbeVik: PelbeVik)

    /**
     * A null result makes GetSaleDraftsDateRangesUseCase pass the current date for both range
     * ends.
     */
    suspend fun getLastSyncDate(cashboxId: String): Date?

    suspend fun deletePelbeVik(id: String)

    fun getSaleDrafts(dateRange: DateRange, cashboxId: String): Flow<List<PelbeVik>>

    fun getPelbeVik(id: String): Flow<PelbeVik?>
}
