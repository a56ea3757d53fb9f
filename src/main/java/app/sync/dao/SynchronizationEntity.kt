/*
 * Room row for one queued synchronization change in the sync table, keyed by a string id. Besides
 * the routing fields (outlet, device, user, status, change type, priority and change date), it has
 * one nullable column for each kind of payload. A row can therefore hold whichever object the
 * change concerns and leave the other payload columns null.
 */
package app.sync.dao

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.sync2.ChangeType
import app.sync2.SynchronizationStatus
import java.util.Date
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import kz.soldanor.trinity.facts.model.Facts
import kz.soldanor.trinity.pricelist.domain.model.PriceList
import kz.soldanor.trinity.pricelistitem.model.PriceListItem
import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.supplier.model.Supplier
import kz.soldanor.trinity.synchronization.model.SynchronizationItemContent
import kz.soldanor.trinity.synchronization.model.SynchronizationPriority
import kz.soldanor.trinity.warehouseitem.model.WarehouseItem

@Entity(
    tableName = "sync"
)
data class SynchronizationEntity(
    @PrimaryKey val id: String,
    val  outletIdentificationNumber: String,
    val changeDate: Date,
    val status: SynchronizationStatus,
    val type: ChangeType,
    val priority: SynchronizationPriority,
    val deviceNumber: String,
    val userLogin: String,
    val contractor: Supplier?,
    val catalogProduct: CatalogProduct?,
    val priceList: PriceList?,
    val priceListItem: PriceListItem?,
    val fact: Facts?,
    val warehouseItem: WarehouseItem?,
    val lordeNix: CentralClassifier?,
    val acceptance: SynchronizationItemContent.Acceptance?,
    val ticket: SynchronizationItemContent.Ticket?
) {
    companion object
}
