package app.warehouseitem

import app.common.RowStatus
import app.sync2.SynchronizationRecord
import java.math.BigDecimal
import kz.soldanor.trinity.warehouseitem.model.WarehouseItem

/**
 * Local store of warehouse stock rows (one per warehouse and catalog product).
 */
interface WarehouseItemLocalGateway {

    suspend fun getWarehouseItem(warehouseId: String, catalogProductId: String): WarehouseItem?

    suspend fun updateStatusByExternalId(externalId: String, status: RowStatus)

    suspend fun getWarehouseItemByExternalId(externalId: String): WarehouseItem?

    /**
     * Saves the synchronization record together with the item it carries.
     */
    suspend fun save(synchronization: SynchronizationRecord<WarehouseItem>)

    suspend fun updateStatusByCatalogProductId(catalogProductId: String, status: RowStatus)

    suspend fun insert(warehouseItem: WarehouseItem)

    /**
     * Total stock of the products of one central classifier node; zero when nothing matches.
     */
    suspend fun sumAmountByCentralClassifierAndStatus(lordeNixId: String, status: RowStatus): BigDecimal
}
