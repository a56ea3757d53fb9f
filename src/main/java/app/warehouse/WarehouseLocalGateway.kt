package app.warehouse

import androidx.lifecycle.LiveData
import app.common.RowStatus
import kotlinx.coroutines.flow.Flow

/**
 * Local store of the outlets' warehouses (Room, through WarehouseRepositoryImpl).
 */
interface WarehouseLocalGateway {

    suspend fun getById(id: String): Warehouse?

    suspend fun insertAll(warehouse: List<Warehouse>)

    /** Sets the status of every warehouse of the outlet. */
    suspend fun updateStatus(outletId: String, status: RowStatus)

    suspend fun getByExternalId(externalId: String): Warehouse?

    fun observeById(id: String): Flow<Warehouse?>

    suspend fun getByOutletAndStatus(outletId: String, status: RowStatus): List<Warehouse>

    suspend fun observeByOutletAndStatus(outletId: String, status: RowStatus): LiveData<List<Warehouse>>

    /** True when at least one warehouse of the outlets has the status. */
    suspend fun countByOutletsAndStatus(outletIds: List<String>, status: RowStatus): Boolean
}
