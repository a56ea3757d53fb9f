/*
 * Implements WarehouseLocalGateway on Room. Each method fetches the WarehouseDao from the
 * provider, runs one query, and uses WarehouseMapper to convert between entities and Warehouse
 * models. Lookups return null when no row matches, and the observe methods convert every emission
 * of the DAO's Flow or LiveData.
 */
package app.domain.warehouse

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.common.RowStatus
import app.warehouse.WarehouseLocalGateway
import app.warehouse.Warehouse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import warehouse.WarehouseMapper

class WarehouseRepositoryImpl(private val warehouseDaoProvider: WarehouseDaoProvider) : WarehouseLocalGateway {

    override suspend fun getById(id: String): Warehouse? {
        return warehouseDaoProvider.getWarehouseDao().getById(id)?.let { WarehouseMapper.toModel(it) }
    }

    override suspend fun insertAll(warehouse: List<Warehouse>) {
        warehouseDaoProvider.getWarehouseDao().insertAll(WarehouseMapper.toEntities(warehouse))
    }

    /**
     * The outlet id is passed to the DAO's externalId match, so only rows whose outletId equals
     * their externalId change.
     */
    override suspend fun updateStatus(outletId: String, status: RowStatus) {
        warehouseDaoProvider.getWarehouseDao().updateStatus(outletId, status)
    }

    override suspend fun getByExternalId(externalId: String): Warehouse? {
        return warehouseDaoProvider.getWarehouseDao().getByExternalId(externalId)?.let { WarehouseMapper.toModel(it) }
    }

    override fun observeById(id: String): Flow<Warehouse?> {
        // A missing row is emitted as null instead of being mapped.
        return warehouseDaoProvider.getWarehouseDao().observeById(id).map { it?.let { entity -> WarehouseMapper.toModel(entity) } }
    }

    override suspend fun getByOutletAndStatus(
        outletId: String,
        status: RowStatus
    ): kotlin.collections.List<Warehouse> {
        return WarehouseMapper.toModels(warehouseDaoProvider.getWarehouseDao().getByOutletAndStatus(outletId, status))
    }

    override suspend fun observeByOutletAndStatus(
        outletId: String,
        status: RowStatus
    ): LiveData<kotlin.collections.List<Warehouse>> {
        // LiveData.map converts each new list on the main thread.
        return warehouseDaoProvider.getWarehouseDao().observeByOutletAndStatus(outletId, status)
            .map { WarehouseMapper.toModels(it) }
    }


    override suspend fun countByOutletsAndStatus(
        outletIds: List<String>,
        status: RowStatus
    ): Boolean {
        // Reports only whether any matching row exists, not how many.
        return warehouseDaoProvider.getWarehouseDao().countByOutletsAndStatus(outletIds, status) > 0
    }
}
