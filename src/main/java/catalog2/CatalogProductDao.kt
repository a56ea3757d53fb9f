/*
 * Declares catalog product reads and status and favorite updates, and inherits insert support for
 * CatalogProductEntity from EntityInserter. Queries return one of four shapes: plain lists or
 * values for blocking calls, observable LiveData, a Flow, or DataSource.Factory for paged lists.
 * Their items are bare CatalogProductEntity rows, CatalogProductRow details, or
 * CatalogProductAcceptanceEntity pairs that add a purchase price. Instances are obtained through
 * CatalogProductDaoProvider.
 */
package catalog2

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.sqlite.db.SupportSQLiteQuery
import app.base.EntityInserter
import app.common.RowStatus
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kz.soldanor.trinity.common.model.CatalogItemType

abstract class CatalogProductDao : EntityInserter<CatalogProductEntity>() {
    /**
     * Returns LiveData of CatalogProductRow details rather than bare entities, with a
     * caller-supplied Int limit. Its type parameter is nullable, so callers may pass null.
     */
    abstract fun searchLiveByCodeNameType(
        code: String,
        name: String,
        type: CatalogItemType?,
        limit: Int,
        status: RowStatus
    ): LiveData<List<CatalogProductRow>>

    abstract fun searchByNameLimit(
        name: String,
        limit: Int,
        status: RowStatus
    ): List<CatalogProductEntity>

    abstract fun searchAllByName(name: String, limit: Int, status: RowStatus): List<CatalogProductEntity>

    abstract fun countLiveByCodeName(code: String, name: String, status: RowStatus): LiveData<Long>

    abstract fun updateStatus(id: String, status: RowStatus)

    abstract fun updateStatusById(id: String, status: RowStatus)

    abstract fun updateFavorite(id: String, isFavorite: Boolean)

    /**
     * Runs a SupportSQLiteQuery built by the caller, so the SQL text and its bind arguments are
     * the caller's responsibility. observeByQuery takes the same kind of query and returns a Flow
     * instead.
     */
    abstract fun findLiveByQuery(query: SupportSQLiteQuery): LiveData<List<CatalogProductRow>>

    abstract fun observeByQuery(query: SupportSQLiteQuery): Flow<List<CatalogProductRow>>

    /**
     * Paging factory keyed by Int positions that yields bare entities.
     * getPagingSourceByCodeNameType is the variant that yields CatalogProductRow details.
     */
    abstract fun getPagingSourceByName(name: String, status: RowStatus): DataSource.Factory<Int, CatalogProductEntity>

    abstract fun findAll(): List<CatalogProductEntity>

    abstract fun countAll(): Long

    abstract fun findByBarcodeAndType(
        barcode: String,
        type: CatalogItemType?,
        status: RowStatus
    ): List<CatalogProductRow>

    abstract fun findByCentralClassifierCode(centralClassifierCode: String): List<CatalogProductEntity>

    /**
     * This method, findItemById and findDetailById all return nullable results, so callers must
     * handle a missing product.
     */
    abstract fun findByExternalId(externalId: String): CatalogProductEntity?

    abstract fun findItemById(id: String): CatalogProductEntity?

    abstract fun findByCodeAndType(
        code: String,
        type: CatalogItemType?,
        status: RowStatus
    ): List<CatalogProductRow>


    abstract fun findAllDetails(): List<CatalogProductRow>

    abstract fun findDetailById(id: String): CatalogProductRow?

    abstract fun findAcceptances(
        acceptanceId: String,
        barcode: String,
        status: RowStatus
    ): List<CatalogProductAcceptanceEntity>

    /**
     * Scoped by acceptanceId. searchAcceptancesLiveByCode has the same shape without that
     * parameter.
     */
    abstract fun searchAcceptancesLive(
        acceptanceId: String,
        code: String,
        name: String,
        limit: Int,
        status: RowStatus
    ): LiveData<List<CatalogProductAcceptanceEntity>>

    abstract fun findByPriceListAndBarcode(
        priceListId: String,
        barcode: String,
        status: RowStatus
    ): List<CatalogProductRow>

    /**
     * Both type and isFavorite are nullable, so callers may pass null for either one.
     */
    abstract fun findByWarehouseAndType(
        warehouseId: String,
        type: CatalogItemType?,
        isFavorite: Boolean?,
        status: RowStatus
    ): List<CatalogProductRow>

    /**
     * moreThanCount is a nullable Int here and in findByWarehouseAndBarcode. This is the
     * observable LiveData counterpart, and it adds a limit.
     */
    abstract fun searchByWarehouseLive(
        warehouseId: String,
        code: String,
        name: String,
        moreThanCount: Int?,
        limit: Int,
        status: RowStatus,
    ): LiveData<List<CatalogProductRow>>


    abstract fun findByWarehouseAndBarcode(
        warehouseId: String,
        barcode: String,
        moreThanCount: Int?,
        status: RowStatus
    ): List<CatalogProductRow>

    abstract fun countByCode(code: String): Long

    /**
     * Returns only the price, as a nullable BigDecimal.
     */
    abstract fun getPriceById(id: String): BigDecimal?

    abstract fun findAcceptancesByBarcode(
        barcode: String,
        status: RowStatus
    ): List<CatalogProductAcceptanceEntity>

    abstract fun searchAcceptancesLiveByCode(
        code: String,
        name: String,
        limit: Int,
        status: RowStatus
    ): LiveData<List<CatalogProductAcceptanceEntity>>

    abstract fun getPagingSourceByCodeNameType(
        code: String,
        name: String,
        type: CatalogItemType?,
        status: RowStatus
    ): DataSource.Factory<Int, CatalogProductRow>
}
