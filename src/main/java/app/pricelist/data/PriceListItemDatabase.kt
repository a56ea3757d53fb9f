/*
 * Implements the local price list item gateway on top of Room. Domain PriceListItem values are
 * converted to and from PriceListItemEntity through PriceListItemMapper. Each method obtains the
 * DAO from the provider at call time and delegates to a single DAO call. insert is the only method
 * that touches the synchronization store. Search results stay paged, and each page is mapped to
 * PriceListItemDetail as it loads.
 */
package app.pricelist.data

import androidx.paging.DataSource
import app.common.RowStatus
import app.pricelist2.PriceListItemMapper
import app.pricelistitem.PriceListItemLocalGateway
import app.pricing.PriceListItemDetail
import app.sync2.SynchronizationRecord as Synchronization
import app.debt.search.TransactionRunner as TransactionContract
import app.util.UpperCaseHelper
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import sync.item.store.SyncItemLocalStore as SynchronizationLocalStore

class PriceListItemDatabase(
    private val priceListItemDaoProvider: PriceListItemDaoProvider,
    private val synchronizationLocalGateway: SynchronizationLocalStore,
    private val transactionContract: TransactionContract,
) : PriceListItemLocalGateway {
    /**
     * For example, shortCode "A1" becomes "%A1%", which matches any short code containing A1. A
     * null term stays null, so it is skipped in the query.
     */
    override suspend fun search(
        priceListId: String,
        shortCode: String?,
        barcode: String?,
        name: String?,
        status: RowStatus,
    ): DataSource.Factory<Int, PriceListItemDetail> {
        // Search terms are wrapped in '%' for a LIKE match; the name is also upper-cased.
        return priceListItemDaoProvider.getPriceListItemDao().searchPriceListItems(
            priceListId,
            shortCode?.let { "%$it%" },
            barcode?.let { "%$it%" },
            name?.let { UpperCaseHelper.toUpperRoot("%$it%") },
            status,
        ).mapByPage(MapToActiveViews)
    }

    /**
     * Reassigns every row whose priceListExternalId equals the old value, without changing its
     * status or changedDate.
     */
    override suspend fun replacePriceList(oldPriceListExternalId: String, newPriceListExternalId: String) {
        priceListItemDaoProvider.getPriceListItemDao().updatePriceListExternalId(oldPriceListExternalId, newPriceListExternalId)
    }

    override suspend fun findById(id: String): PriceListItem? {
        return priceListItemDaoProvider.getPriceListItemDao().findById(id)?.let { PriceListItemMapper.toPriceListItem(it) }
    }

    override suspend fun updateStatusByExternalId(externalId: String, status: RowStatus) {
        priceListItemDaoProvider.getPriceListItemDao().updateStatusByExternalId(externalId, status)
    }

    /**
     * Only a row whose status is not SYNCHRONIZED can be returned, because the query filters those
     * out.
     */
    override suspend fun findByExternalId(externalId: String): PriceListItem? {
        return priceListItemDaoProvider.getPriceListItemDao().findByExternalId(externalId)?.let { PriceListItemMapper.toPriceListItem(it) }
    }

    /**
     * The synchronization record is saved first, then its data is upserted through update. Both
     * steps run inside transactionContract.runSuspended.
     */
    override suspend fun insert(synchronization: Synchronization<PriceListItem>) {
        transactionContract.runSuspended {
            synchronizationLocalGateway.saveSynchronization(synchronization)
            this.update(synchronization.data)
        }
    }

    override suspend fun updateStatusByCatalogProductId(catalogProductId: String, status: RowStatus) {
        priceListItemDaoProvider.getPriceListItemDao().updateStatusByCatalogProductId(catalogProductId, status)
    }

    /**
     * Upsert by id: an unknown id inserts a row, and a known id overwrites every column.
     */
    override suspend fun update(priceListItem: PriceListItem) {
        priceListItemDaoProvider.getPriceListItemDao().save(PriceListItemMapper.toEntity(priceListItem))
    }

    override suspend fun findByCatalogProductIdAndPriceListId(
        catalogProductId: String,
        priceListId: String,
    ): PriceListItem? {
        return priceListItemDaoProvider.getPriceListItemDao()
            .findByCatalogProductAndPriceList(catalogProductId, priceListId)
            ?.let { PriceListItemMapper.toPriceListItem(it) }
    }

    /**
     * Used by mapByPage, so the mapping runs once per loaded page rather than over the whole
     * result.
     */
    private object MapToActiveViews : (List<PriceListItemWithDetails>) -> List<PriceListItemDetail> {
        override fun invoke(source: List<PriceListItemWithDetails>): List<PriceListItemDetail> {
            return PriceListItemMapper.toPriceListItemsWithDetails(source)
        }

    }
}
