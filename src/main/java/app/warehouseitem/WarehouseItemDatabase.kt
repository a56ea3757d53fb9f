/*
 * Implements the local warehouse item gateway on Room, using WarehouseItemMapper to turn entities
 * into WarehouseItem models and back. Each method gets the DAO from the provider and runs one DAO
 * call. The exception is save, which stores a synchronization record and then the item inside one
 * runSuspended block. The DAO's nullable sum passes through orZeroScaled before it is returned.
 */
package app.warehouseitem

import app.common.RowStatus
import app.debt.search.TransactionRunner
import app.sync2.SynchronizationRecord
import app.util.orZeroScaled
import kz.soldanor.trinity.warehouseitem.model.WarehouseItem
import sync.item.store.SyncItemLocalStore

class WarehouseItemDatabase(
    private val warehouseItemDaoProvider: WarehouseItemDaoProvider,
    private val transactionContract: TransactionRunner,
    private val synchronizationLocalGateway: SyncItemLocalStore
) : WarehouseItemLocalGateway {

    override suspend fun getWarehouseItem(warehouseId: String, catalogProductId: String): WarehouseItem? {
        val warehouseItemEntity = warehouseItemDaoProvider
            .getWarehouseItemDao()
            .findByWarehouseAndCatalogProductId(warehouseId, catalogProductId)
        // This returns null when no row matches the pair, and a mapped model otherwise.
        return warehouseItemEntity?.run { WarehouseItemMapper.toModel(this) }
    }

    override suspend fun updateStatusByExternalId(externalId: String, status: RowStatus) {
        warehouseItemDaoProvider
            .getWarehouseItemDao()
            .updateStatusByExternalId(externalId, status)
    }

    override suspend fun getWarehouseItemByExternalId(externalId: String) =
        warehouseItemDaoProvider.getWarehouseItemDao().findByExternalId(externalId)?.let { warehouseItemEntity ->
            WarehouseItemMapper.toModel(warehouseItemEntity)
        }

    /**
     * The synchronization record is written first and the item second, both in the same
     * runSuspended block. Because insert is this class's own method, the model is mapped to an
     * entity there.
     */
    override suspend fun save(synchronization: SynchronizationRecord<WarehouseItem>) =
        transactionContract.runSuspended {
            synchronizationLocalGateway.saveSynchronization(synchronization)
            insert(synchronization.data)
        }

    /**
     * This updates rows of the catalog product in all warehouses, not just one.
     */
    override suspend fun updateStatusByCatalogProductId(catalogProductId: String, status: RowStatus) {
        warehouseItemDaoProvider
            .getWarehouseItemDao()
            .updateStatusByCatalogProductId(catalogProductId, status)
    }

    /**
     * The DAO uses REPLACE, so an item whose id already exists overwrites the stored row.
     */
    override suspend fun insert(warehouseItem: WarehouseItem) {
        warehouseItemDaoProvider
            .getWarehouseItemDao()
            .insert(WarehouseItemMapper.toEntity(warehouseItem))
    }

    /**
     * The DAO yields null when no active item matches, because SUM over no rows is NULL.
     * orZeroScaled is applied to that value before it is returned.
     */
    override suspend fun sumAmountByCentralClassifierAndStatus(lordeNixId: String, status: RowStatus) =
        warehouseItemDaoProvider
            .getWarehouseItemDao()
            .sumAmountByCentralClassifierAndStatus(lordeNixId, status)
            .orZeroScaled()
}
