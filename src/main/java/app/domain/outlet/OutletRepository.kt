/*
 * Adapts OutletDao to the PostingRepository interface, so callers receive Outlet models instead of
 * OutletEntity rows. Every method fetches the DAO from the provider again, calls one DAO method,
 * and passes the result through OutletMapper. Updates go straight to the DAO with no mapping.
 * observeByStatus wraps the DAO's LiveData, so mapping happens again on each emission, not once.
 */
package app.domain.outlet

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.common.Outlet
import app.common.OutletStatus
import app.common.RowStatus
import mapping.outlet.OutletMapper
import posting.data.PostingRepository

class OutletRepository(
    private val outletDaoProvider: OutletDaoProvider
) : PostingRepository {
    override suspend fun findById(id: String): Outlet? {
        // The mapper is skipped when no row has the id, giving null.
        return outletDaoProvider.getOutletDao().getOutletById(id)?.let { OutletMapper.entityToOutlet(it) }
    }

    override suspend fun listByStatus(
        organizationId: String,
        status: OutletStatus,
        rowStatus: RowStatus
    ): List<Outlet> {
        return OutletMapper.entitiesToOutlets(
            outletDaoProvider.getOutletDao().getOutlets(
                organizationId,
                status,
                rowStatus
            )
        )
    }

    override suspend fun updateRowStatus(organizationId: String, rowStatus: RowStatus) {
        outletDaoProvider.getOutletDao().updateRowStatus(organizationId, rowStatus)
    }

    override suspend fun updatePermission(organizationId: String, isPermissionGranted: Boolean) {
        // Only rows whose flag differs are rewritten.
        outletDaoProvider.getOutletDao().setPermissionGranted(organizationId, isPermissionGranted)
    }

    override suspend fun observeByStatus(
        organizationId: String,
        status: OutletStatus,
        isPermissionGranted: Boolean,
        rowStatus: RowStatus
    ): LiveData<List<Outlet>> {
        // The map step runs on the main thread for each new list the DAO emits, converting the
        // whole list each time.
        return outletDaoProvider.getOutletDao()
            .observeOutlets(
                organizationId,
                status,
                isPermissionGranted,
                rowStatus
            )
            .map { OutletMapper.entitiesToOutlets(it) }
    }

    /**
     * Unlike listByStatus, outlets of every status are returned.
     */
    override suspend fun listByPermission(
        organizationId: String,
        isPermissionGranted: Boolean,
        rowStatus: RowStatus
    ): List<Outlet> {
        return OutletMapper.entitiesToOutlets(
            outletDaoProvider.getOutletDao()
                .getOutletsWithPermission(
                    organizationId,
                    isPermissionGranted,
                    rowStatus
                )
        )
    }
}
