/*
 * Defines the storage contract for catalog products in four shapes: one-shot suspend reads and
 * writes, LiveData streams, a Flow stream, and paging factories for long lists. Most queries take
 * a RowStatus, so the caller chooses which row state is read. Code, name, type, barcode and count
 * arguments are often nullable, and what a null filter means is left to the implementing class.
 * Writes come either as a SynchronizationRecord wrapper or as a bare CatalogProduct.
 */
package catalog

import androidx.lifecycle.LiveData
import app.catalog.acceptance.CatalogProductAcceptance
import app.common.RowStatus
import androidx.paging.DataSource
import app.sync2.SynchronizationRecord
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.product.model.CatalogProductDetail
import product.ProductInGroup

interface CatalogProductRepository {

    /**
     * Takes the product wrapped in a SynchronizationRecord, unlike updateProduct, which takes the
     * bare model.
     */
    suspend fun saveProduct(catalogProduct: SynchronizationRecord<CatalogProduct>)
    /**
     * The nullable result lets an implementation report a missing product without throwing.
     */
    suspend fun getProductDetailById(id: String): CatalogProductDetail?
    suspend fun searchProductsByName(name: String, limit: Int, status: RowStatus): List<CatalogProduct>
    /**
     * Has the same parameters as searchProductsByName; how each of the two matches the name is up
     * to the implementation.
     */
    suspend fun getProductsByName(name: String, limit: Int, status: RowStatus): List<CatalogProduct>
    suspend fun getProductsByClassifierCode(centralClassifierCode: String): List<CatalogProduct>
    suspend fun getProductByExternalId(externalId: String): CatalogProduct?
    suspend fun getProductById(id: String): CatalogProduct?
    suspend fun updateProduct(catalogProduct: CatalogProduct)
    /**
     * Keys by the internal id, while setStatusByExternalId keys by the external id.
     */
    suspend fun updateStatusById(id: String, status: RowStatus)
    suspend fun setStatusByExternalId(externalId: String, status: RowStatus)
    /**
     * Returns a Long count rather than the matching rows.
     */
    suspend fun countProductsByCode(code: String): Long
    suspend fun getAllProducts(): List<CatalogProduct>
    /**
     * The type filter is nullable, while the status filter is always required.
     */
    suspend fun getProductDetailsByBarcode(barcode: String, type: CatalogItemType?, status: RowStatus): List<CatalogProductDetail>
    suspend fun getProductDetailsByCode(code: String, type: CatalogItemType?, status: RowStatus): List<CatalogProductDetail>
    /**
     * The warehouse id is required; barcode and moreThanCount may be passed as null.
     */
    suspend fun getWarehouseProductDetails(warehouseId: String, barcode: String?, moreThanCount: Int?, status: RowStatus): List<CatalogProductDetail>
    suspend fun getAllProductDetails(): List<CatalogProductDetail>
    suspend fun getPriceListProductDetails(
        priceListId: String,
        barcode: String,
        status: RowStatus
    ): List<CatalogProductDetail>

    /**
     * Answers with a single Boolean instead of loading rows as getAllProducts does.
     */
    suspend fun hasCatalogProducts(): Boolean
    suspend fun getProductDetailsByWarehouse(
        warehouseId: String,
        type: CatalogItemType?,
        isFavorite: Boolean?,
        status: RowStatus
    ): List<CatalogProductDetail>

    /**
     * Although suspend, it returns a DataSource.Factory, so rows are loaded later, when a pager
     * creates data sources from the factory.
     */
    suspend fun getProductsPaged(
        code: String?,
        name: String?,
        type: CatalogItemType?,
        status: RowStatus
    ): DataSource.Factory<Int, CatalogProductDetail>

    /**
     * The count arrives as LiveData<Long>, so observers receive new values rather than one result.
     */
    suspend fun countLiveProducts(
        code: String?,
        name: String?,
        status: RowStatus
    ): LiveData<Long>

    /**
     * The limit caps how many details the LiveData list holds.
     */
    suspend fun getLiveProductsByCode(
        code: String?,
        name: String?,
        type: CatalogItemType?,
        limit: Int,
        status: RowStatus
    ): LiveData<List<CatalogProductDetail>>

    /**
     * Combines a required warehouse id with optional code, name and moreThanCount filters and a
     * limit.
     */
    suspend fun getLiveProductsByWarehouse(
        warehouseId: String,
        code: String?,
        name: String?,
        moreThanCount: Int?,
        limit: Int,
        status: RowStatus
    ): LiveData<List<CatalogProductDetail>>

    /**
     * Scoped to one acceptance by its id, and returns acceptance rows rather than product details.
     */
    suspend fun getAcceptanceItemsByBarcode(
        acceptanceId: String,
        barcode: String?,
        status: RowStatus
    ): List<CatalogProductAcceptance>

    /**
     * The LiveData counterpart of getAcceptanceItemsByBarcode, filtering by code and name instead
     * of barcode.
     */
    suspend fun observeAcceptanceItems(
        acceptanceId: String,
        code: String?,
        name: String?,
        limit: Int,
        status: RowStatus
    ): LiveData<List<CatalogProductAcceptance>>

    /**
     * Takes no acceptance id, unlike getAcceptanceItemsByBarcode, yet returns the same
     * CatalogProductAcceptance type.
     */
    suspend fun getSearchResultsByBarcode(
        barcode: String?,
        status: RowStatus
    ): List<CatalogProductAcceptance>

    suspend fun observeSearchResults(
        code: String?,
        name: String?,
        limit: Int,
        status: RowStatus
    ): LiveData<List<CatalogProductAcceptance>>

    suspend fun updateShowWeight(id: String, shouldShowWeight: Boolean)

    /**
     * The nullable BigDecimal lets an implementation return no balance at all.
     */
    suspend fun getProductBalance(id: String): BigDecimal?

    fun observeProducts(
        code: String?,
        name: String?,
        type: CatalogItemType?,
        limit: Int,
        status: RowStatus,
        moreThanCount: Int?,
        warehouseId: String?
    ): Flow<List<CatalogProductDetail>>

    /**
     * Despite the observe prefix, this is a suspend function that returns LiveData, while
     * observeProducts is a plain function that returns a Flow.
     */
    suspend fun observeProductsByPriceList(
        priceListId: String,
        code: String?,
        name: String?,
        limit: Int,
        status: RowStatus
    ): LiveData<List<CatalogProductDetail>>

    /**
     * Not suspend, and it produces ProductInGroup rows instead of CatalogProductDetail.
     */
    fun searchProductsPaged(searchedText: String, status: RowStatus): DataSource.Factory<Int, ProductInGroup>
}
