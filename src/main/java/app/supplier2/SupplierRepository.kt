/*
 * Contract for supplier storage: lookups by id or external id, existence checks, searches, and
 * saves that take the supplier wrapped in a synchronization record.
 */
package app.supplier2

import androidx.lifecycle.LiveData
import app.common.RowStatus
import kz.soldanor.trinity.supplier.model.Supplier
import app.sync2.SynchronizationRecord

interface SupplierRepository {
    suspend fun getByExternalId(externalId: String): Supplier?
    suspend fun getById(id: String): Supplier?
    suspend fun hasAny(): Boolean
    suspend fun isBinTaken(bin: String, ignoreId: String): Boolean

    /**
     * Returns LiveData for observing results, whereas searchByBinAndName returns a one-time list
     * and accepts a null name.
     */
    suspend fun observeByBinAndName(bin: String, name: String): LiveData<List<Supplier>>
    suspend fun searchByBinAndName(bin: String, name: String?): List<Supplier>
    suspend fun observeByStatus(status: RowStatus): LiveData<List<Supplier>>
    suspend fun save(supplier: SynchronizationRecord<Supplier>)
    suspend fun delete(supplier: Supplier)
    suspend fun updateStatus(externalId: String, status: RowStatus)
}
