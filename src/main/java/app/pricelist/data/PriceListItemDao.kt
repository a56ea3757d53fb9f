/*
 * Room data access for price list item rows. It provides an upsert, lookups by id, external id, or
 * product and price list, a paged search, and bulk updates of status or price list. The search
 * reads price_list_item_active_view, whose rows carry product_ prefixed columns. The writes all
 * target price_list_item_entity. Status updates also stamp changedDate with a shared UTC SQL
 * expression.
 */
package app.pricelist.data

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import app.common.RowStatus

@Dao
interface PriceListItemDao {
    /**
     * Inserts a new row, or replaces the whole row when the primary key id already exists.
     */
    @Upsert
    fun save(priceListItemEntity: PriceListItemEntity)

    @Query("select * from price_list_item_entity where id=:id")
    fun findById(id: String): PriceListItemEntity?

    @Query("select * from price_list_item_entity where externalId=:externalId and status!='SYNCHRONIZED'")
    fun findByExternalId(externalId: String): PriceListItemEntity?

    @Query("select * from price_list_item_entity where catalogProductId=:id and priceListId=:priceListId")
    fun findByCatalogProductAndPriceList(
        id: String,
        priceListId: String,
    ): PriceListItemEntity?

    @Query(
        """
        select * from price_list_item_active_view pli
        where pli.priceListExternalId=:priceListId 
        and status=:status and (
        (:shortCode is not null and pli.product_shortCode like :shortCode)
        or (:barcode is not null and pli.product_barcodes like :barcode)
        or (:name is not null and pli.product_upperCaseName like :name)
        )
        order by lower(product_name)
    """
    )
    /**
     * priceListId is matched against priceListExternalId. A row qualifies if any one non-null
     * pattern matches. When all three patterns are null, nothing is returned. Results are sorted
     * by lowercased product name and served in pages.
     */
    fun searchPriceListItems(
        priceListId: String,
        shortCode: String?,
        barcode: String?,
        name: String?,
        status: RowStatus,
    ): DataSource.Factory<Int, PriceListItemWithDetails>

    @Query("update price_list_item_entity set status=:status, changedDate=${Constant.SQL.UTC_NOW} where catalogProductId=:catalogProductId")
    fun updateStatusByCatalogProductId(catalogProductId: String, status: RowStatus)

    @Query("update price_list_item_entity set status=:status, changedDate=${Constant.SQL.UTC_NOW} where externalId=:externalId")
    fun updateStatusByExternalId(externalId: String, status: RowStatus)

    /**
     * Leaves status and changedDate untouched, unlike the status updates above.
     */
    @Query("update price_list_item_entity set priceListExternalId=:newPriceListExternalId where priceListExternalId=:oldPriceListExternalId")
    fun updatePriceListExternalId(oldPriceListExternalId: String, newPriceListExternalId: String)
}
