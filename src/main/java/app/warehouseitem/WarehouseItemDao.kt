/*
 * Declares the Room queries that WarehouseItemDatabase runs against warehouse item rows: lookups
 * by warehouse and catalog product or by external id, status updates, an insert, and a sum of
 * amounts.
 */
package app.warehouseitem

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.common.RowStatus
import java.math.BigDecimal

@Dao
interface WarehouseItemDao {

    @Query("SELECT * FROM warehouse_item WHERE warehouse_id = :warehouseId AND catalog_product_id = :catalogProductId")
    fun findByWarehouseAndCatalogProductId(warehouseId: String, catalogProductId: String): WarehouseItemEntity?

    @Query("UPDATE warehouse_item SET status = :status WHERE catalog_product_id = :catalogProductId")
    fun updateStatusByCatalogProductId(catalogProductId: String, status: RowStatus)

    /**
     * With REPLACE, inserting a row whose primary key already exists removes the old row first, so
     * this also serves as an update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(warehouseItemEntity: WarehouseItemEntity)

    /**
     * The inner select renames id so that the outer IN can match it. Only active items whose
     * product is an active child of the given parent id are summed.
     */
    @Query(
        "SELECT sum(amount) FROM warehouse_item_active_view WHERE catalog_product_id IN (SELECT id as catalog_product_id FROM catalog_product_active_view WHERE parent_id = :lordeNixId) AND status = :status"
    )
    /**
     * SQL SUM over no matching rows gives NULL, so the result is nullable.
     */
    fun sumAmountByCentralClassifierAndStatus(lordeNixId: String, status: RowStatus): BigDecimal?

    @Query("UPDATE warehouse_item SET status = :status WHERE external_id = :externalId")
    fun updateStatusByExternalId(externalId: String, status: RowStatus)

    @Query("SELECT * FROM warehouse_item WHERE external_id = :externalId")
    fun findByExternalId(externalId: String): WarehouseItemEntity?
}
