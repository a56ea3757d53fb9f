/*
 * Refreshes an organization's outlets, cashboxes and price lists from remote sources into local
 * storage. Outlet ids come first, then outlet details for those ids. If no outlets come back, it
 * fails with OutletNotFound. Otherwise it flags the organization's stored outlets, warehouses and
 * cashboxes as unpermitted or deleted. It then saves the fresh outlets, with their cashboxes
 * merged into the stored ones. Last, it inserts or updates price lists by external id.
 */
package auth.usecase

import app.base.UseCase
import app.common.RowStatus
import cashbox2.CashboxRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kz.soldanor.trinity.common.model.BaseError
import outlet.sync.OutletSync
import outlet.sync.PermissionOutletFetcher
import posting.data.OrganizationIdSource
import posting.data.PostingRepository
import pricelist.api.PriceListFinder
import pricelist.api.PriceListRepository
import app.warehouse.WarehouseLocalGateway

class LoadInitialDataUseCase(
    private val outletRemoteGateway: OrganizationIdSource,
    private val outletDetailsRemoteGateway: PermissionOutletFetcher,
    private val outletLocalGateway: PostingRepository,
    private val outletDetailsLocalGateway: OutletSync,
    private val cashboxLocalGateway: CashboxRepository,
    private val priceListRemoteGateway: PriceListFinder,
    private val priceListLocalGateway: PriceListRepository,
    private val warehouseLocalGateway: WarehouseLocalGateway
) : UseCase<LoadInitialDataUseCase.Param, Unit>() {

    /**
     * Every step here is a gateway call, so the work is set to run on the IO dispatcher.
     */
    override val dispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    override suspend fun doWork(params: Param) {
        val organizationId = params.organizationId
        //load outlets info
        val permissionOutlets = outletRemoteGateway.listIds()
        val outlets = outletDetailsRemoteGateway.fetchOutletsByPermission(organizationId, permissionOutlets)

        // The error is thrown before any local write, so an empty remote result leaves the stored
        // data unchanged.
        if (outlets.isEmpty()) {
            throw BaseError.OutletNotFound
        }
        //if outlets saved with permission then delete permission for all and delete the outlet
        //delete
        outletLocalGateway.updatePermission(organizationId, false)
        outletLocalGateway.updateRowStatus(organizationId, RowStatus.DELETED)

        // When a cashbox with the same id is already stored, that row keeps its local fields and
        // takes only name, status and uniqueNumber from the remote copy. Cashboxes not yet stored
        // are used as received.
        val outletInternals = outlets.map {
            val cashbox = it.cashbox.map { cashbox ->
                val persistedCashbox = cashboxLocalGateway.findById(cashbox.id)
                if (persistedCashbox != null) {
                    persistedCashbox.copy(name = cashbox.name, status = cashbox.status, uniqueNumber = cashbox.uniqueNumber)
                } else {
                    cashbox
                }
            }
            it.copy(cashbox = cashbox)
        }
        // Each fetched outlet's warehouses and cashboxes are marked DELETED before saveOutlets
        // writes the new data.
        outletInternals.forEach {
            warehouseLocalGateway.updateStatus(it.outlet.id, RowStatus.DELETED)

            cashboxLocalGateway.setRowStatus(it.outlet.id, RowStatus.DELETED)
        }

        outletDetailsLocalGateway.saveOutlets(outletInternals)

        val priceLists = priceListRemoteGateway.findByOrganization(organizationId)
        priceLists.forEach {
            // Matching is by externalId. A stored price list keeps its other fields and takes the
            // remote names and changedDate, and if none is found the remote object is saved as it
            // is.
            val oldPriceList = priceListLocalGateway.findByExternalId(it.externalId)
            oldPriceList?.let { internal ->
                val newPriceList = internal.copy(name = it.name, nameEn = it.nameEn, nameKk = it.nameKk, changedDate = it.changedDate)
                priceListLocalGateway.save(newPriceList)
            } ?: priceListLocalGateway.save(it)
        }
    }

    /**
     * The organization whose outlets and price lists are loaded.
     */
    data class Param(val organizationId: String)
}
