/*
 * Implements the supplier repository on Room: each call fetches the DAO from the provider,
 * converts entities to domain suppliers through SupplierMapper, and returns null when a lookup
 * finds no row. Searches wrap their inputs in LIKE wildcards. Observations map LiveData, so each
 * table change yields a fresh list of domain suppliers. save runs the sync-record write and the
 * supplier write inside one runSuspended block.
 */
package app.supplier

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.common.RowStatus
import app.debt.search.TransactionRunner
import app.sync2.SynchronizationRecord
import app.supplier2.SupplierRepository
import kz.soldanor.trinity.supplier.model.Supplier
import supplier.SupplierMapper
import sync.item.store.SyncItemLocalStore

class SupplierDatabase(
    private val supplierDaoProvider: SupplierDaoProvider,
    private val synchronizationLocalGateway: SyncItemLocalStore,
    private val transactionContract: TransactionRunner
) : SupplierRepository {

    override suspend fun getByExternalId(externalId: String) =
        supplierDaoProvider.getSupplierDao().findByExternalId(externalId)?.let { SupplierMapper.toSupplier(it) }

    override suspend fun getById(id: String) =
            supplierDaoProvider.getSupplierDao().findById(id)?.let { SupplierMapper.toSupplier(it) }

    /**
     * A bin of "12" becomes "%12%". A null name becomes "%%", which matches every non-null name,
     * so through the DAO's OR the whole table comes back.
     */
    override suspend fun searchByBinAndName(bin: String, name: String?) =
            SupplierMapper.toSuppliers(
                    supplierDaoProvider.getSupplierDao().findByBinAndName("%${bin}%", "%${name.orEmpty()}%")
            )

    override suspend fun updateStatus(externalId: String, status: RowStatus) {
        supplierDaoProvider.getSupplierDao().updateStatus(externalId, status)
    }

    override suspend fun save(synchronization: SynchronizationRecord<Supplier>) {
        transactionContract.runSuspended {
            with(synchronizationLocalGateway) {
                saveSynchronization(synchronization)
            }
            delete(synchronization.data)
        }
    }

    override suspend fun delete(supplier: Supplier) {
        supplierDaoProvider.getSupplierDao().insert(SupplierMapper.toEntity(supplier))
    }

    /**
     * Any count above zero means the table holds at least one supplier row.
     */
    override suspend fun hasAny(): Boolean = supplierDaoProvider.getSupplierDao().getCount() > 0

    override suspend fun observeByStatus(status: RowStatus): LiveData<List<Supplier>> =
        supplierDaoProvider.getSupplierDao().observeByStatus(status)
            .map { entities -> SupplierMapper.toSuppliers(entities) }

    override suspend fun isBinTaken(bin: String, ignoreId: String): Boolean =
            supplierDaoProvider.getSupplierDao().countByBinExcluding(bin, ignoreId) > 0

    /**
     * Unlike searchByBinAndName, name is non-null here, so an empty name becomes "%%" and matches
     * every non-null name.
     */
    override suspend fun observeByBinAndName(
            bin: String,
            name: String
    ): LiveData<List<Supplier>> =
            supplierDaoProvider.getSupplierDao().observeByBinAndName("%${bin}%", "%${name}%")
                    .map { entities -> SupplierMapper.toSuppliers(entities) }
}
