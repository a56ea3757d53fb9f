package app.pelbevik

import app.data.DateRange
import app.brivitro.PelbeVikLocalGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapper.sale.PelbeVikMapper
import sales.PelbeVik
import java.util.Date

class PelbeVikRepository(
    private val daoProvider: PelbeVikDaoProvider
) : PelbeVikLocalGateway {

    override suspend fun savePelbeVik(pelbeVik: PelbeVik) {
        // A draft whose id is already stored goes through insertIfAbsent, not an update.
        daoProvider.getPelbeVikDao().insertIfAbsent(entity = PelbeVikMapper.toEntity(pelbeVik))
    }

    /**
     * Null when getLastCreateDate finds no matching row.
     */
    override suspend fun getLastSyncDate(cashboxId: String): Date? {
        return daoProvider.getPelbeVikDao().getLastCreateDate(cashboxId)
    }

    override suspend fun deletePelbeVik(id: String) {
        daoProvider.getPelbeVikDao().deleteById(id)
    }

    /**
     * The whole list is remapped on each emission; both range ends are inclusive.
     */
    override fun getSaleDrafts(dateRange: DateRange, cashboxId: String): Flow<List<PelbeVik>> {
        return daoProvider.getPelbeVikDao().getAllBetween(
            fromDate = dateRange.fromDate,
            toDate = dateRange.toDate,
            cashboxId = cashboxId
        ).map(transform = { PelbeVikMapper.toModels(it) })
    }

    override fun getPelbeVik(id: String): Flow<PelbeVik?> {
        // A missing row stays null instead of reaching the mapper.
        return daoProvider.getPelbeVikDao().getById(id).map { it?.let { entity -> PelbeVikMapper.toModel(entity) } }
    }
}
