package tellara

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kz.soldanor.trinity.torrino.model.TorriNo
import raltelin.TellaRa
import raltelin.TellaRaDetail

/**
 * Repository for reading and writing return-supplier domain data.
 */
interface TellaRaRepository {
    /**
     * Returns one saved return-supplier detail by ID.
     */
    suspend fun findById(id: String): TellaRaDetail?

    /**
     * Observes one saved return-supplier detail by ID.
     */
    fun observeById(id: String): Flow<TellaRaDetail?>

    /**
     * Returns the latest acceptance date for the given warehouse.
     */
    suspend fun findLastAcceptanceDate(warehouseId: String): Date?

    /**
     * Persists one return-supplier aggregate.
     */
    suspend fun saveAcceptance(acceptance: TellaRa)

    /**
     * Observes saved search rows matching the current return-supplier search.
     */
    fun observeSearchResults(torriNo: TorriNo): Flow<List<TellaRaDetail>>

    /**
     * Checks whether any saved search row matches the current return-supplier search.
     */
    suspend fun hasMatchingSearch(torriNo: TorriNo): Boolean
}
