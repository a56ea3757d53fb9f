/*
 * Implements OutletSync on top of Room. Reads go through the outlet DAO and are mapped to
 * OutletDetails. Writes store outlets together with their cashboxes and warehouses.
 */
package app.outlet.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.common.OutletStatus
import app.common.RowStatus
import app.debt.search.TransactionRunner
import app.outlet.mapper.OutletModelMapper
import outlet.model.OutletDetails
import outlet.model.OutletInfo
import app.warehouse.WarehouseLocalGateway
import cashbox2.CashboxRepository
import mapping.outlet.OutletMapper
import outlet.sync.OutletSync

class OutletDetailsDatabase(
    private val outletDetailsDaoProvider: OutletDetailsDaoProvider,
    private val transactionContract: TransactionRunner,
    private val cashboxLocalGateway: CashboxRepository,
    private val warehouseLocalGateway: WarehouseLocalGateway
) : OutletSync {
    override suspend fun observeOutlets(
        organizationId: String,
        status: OutletStatus,
        isPermissionGranted: Boolean,
        rowStatus: RowStatus
    ): LiveData<List<OutletDetails>> {
        // The parameters here are non-null, so the DAO's null-means-no-filter branches are never
        // used from this class. Each list the LiveData emits is converted by OutletModelMapper.
        return outletDetailsDaoProvider.getOutletDetailsDao().observeOutletDetails(
            organizationId, status, isPermissionGranted, rowStatus
        ).map(OutletModelMapper::mapEntities)
    }

    override suspend fun saveOutlets(outlets: List<OutletInfo>) {
        // All three inserts run inside one runSuspended block in this order: first the outlets,
        // then every cashbox and warehouse flattened from all OutletInfo items. For example, two
        // outlets with three and one cashboxes give one insertAll call with four cashboxes.
        transactionContract.runSuspended {
            outletDetailsDaoProvider.getOutletDetailsDao().insertOutlets(OutletMapper.outletsToEntities(outlets.map { it.outlet }))
            cashboxLocalGateway.insertAll(outlets.flatMap { it.cashbox })
            warehouseLocalGateway.insertAll(outlets.flatMap { it.warehouses })
        }
    }
}
