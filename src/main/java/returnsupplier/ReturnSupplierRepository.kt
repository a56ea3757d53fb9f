package returnsupplier

import java.util.Date
import kotlinx.coroutines.flow.Flow
import kz.soldanor.trinity.returnsuppliersearch.model.ReturnSupplierSearch
import returnsupplierdomain.ReturnSupplier
import returnsupplierdomain.ReturnSupplierDetail

/**
 * Repository for reading and writing return-supplier domain data.
 */
interface ReturnSupplierRepository {
    /**
     * Returns one saved return-supplier detail by ID.
     */
    suspend fun findById(id: String): ReturnSupplierDetail?

    /**
     * Observes one saved return-supplier detail by ID.
     */
    fun observeById(id: String): Flow<ReturnSupplierDetail?>

    /**
     * Returns the latest acceptance date for the given warehouse.
     */
    suspend fun findLastAcceptanceDate(warehouseId: String): Date?

    /**
     * Persists one return-supplier aggregate.
     */
    suspend fun saveAcceptance(acceptance: ReturnSupplier)

    /**
     * Observes saved search rows matching the current return-supplier search.
     */
    fun observeSearchResults(returnSupplierSearch: ReturnSupplierSearch): Flow<List<ReturnSupplierDetail>>

    /**
     * Checks whether any saved search row matches the current return-supplier search.
     */
    suspend fun hasMatchingSearch(returnSupplierSearch: ReturnSupplierSearch): Boolean
}
