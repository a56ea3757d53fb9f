/*
 * Defines the suspendable storage contract for price-list items that the use cases in this package
 * call on Dispatchers.IO. New items arrive wrapped in a SynchronizationRecord, while updates take
 * either the bare item or only a RowStatus. search defaults to RowStatus.ACTIVE with every other
 * filter null, and it returns a paging DataSource.Factory instead of a list.
 */
package app.pricelistitem

import app.common.RowStatus
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import app.pricing.PriceListItemDetail
import app.sync2.SynchronizationRecord
import androidx.paging.DataSource

interface PriceListItemLocalGateway {

    suspend fun findById(id: String): PriceListItem?

    suspend fun findByExternalId(externalId: String): PriceListItem?

    suspend fun insert(priceListItem: SynchronizationRecord<PriceListItem>)

    suspend fun update(priceListItem: PriceListItem)

    suspend fun updateStatusByExternalId(externalId: String, status: RowStatus)

    suspend fun updateStatusByCatalogProductId(catalogProductId: String, status: RowStatus)

    /**
     * Returns null when the product has no item in that price list.
     */
    suspend fun findByCatalogProductIdAndPriceListId(catalogProductId: String, priceListId: String): PriceListItem?

    suspend fun search(priceListId: String, shortCode: String? = null, barcode: String? = null, name: String? = null, status: RowStatus = RowStatus.ACTIVE): DataSource.Factory<Int, PriceListItemDetail>

    /**
     * Both arguments are external ids of price lists, not the internal ids that findById takes.
     */
    suspend fun replacePriceList(oldPriceListExternalId: String, newPriceListExternalId: String)
}
