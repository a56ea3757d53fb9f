/*
 * Serves catalog products from a local database via the DAO that catalogProductDaoProvider hands
 * out on each call, mapping rows to domain models with CatalogProductMapper. Most searches turn
 * optional code and name filters into SQL LIKE patterns, using "%" to match all when a filter is
 * null. Name patterns also go through UpperCaseHelper.toUpperRoot. observeProducts and
 * observeProductsByPriceList build their SQL by hand and collect bound arguments in the same order
 * as the placeholders. Results come back as Flow, LiveData, paged DataSource.Factory or plain
 * lists, and saveProduct pairs the product write with its synchronization record in one
 * transaction.
 */
package catalog2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.DataSource
import androidx.sqlite.db.SimpleSQLiteQuery
import app.catalog.mapper.CatalogProductMapper
import app.catalog.acceptance.CatalogProductAcceptance
import app.common.RowStatus
import app.debt.search.TransactionRunner
import app.product.mapper.ProductMapper
import app.sync2.SynchronizationRecord
import app.util.UpperCaseHelper
import catalog.CatalogProductRepository
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kz.soldanor.trinity.common.model.CatalogItemType
import kz.soldanor.trinity.product.model.CatalogProduct
import kz.soldanor.trinity.product.model.CatalogProductDetail
import product.ProductInGroup
import sync.item.store.SyncItemLocalStore

class CatalogProductDatabase(private val catalogProductDaoProvider: CatalogProductDaoProvider,
                             private val synchronizationLocalGateway: SyncItemLocalStore,
                             private val transactionContract: TransactionRunner) : CatalogProductRepository {

    // Joins SQL conditions with "and " after the first one
    private fun StringBuilder.appendCondition(condition: String): StringBuilder {
        // The first condition goes in with no prefix because the builder is still empty. Each
        // condition string ends in a space so the next "and " stays separate, e.g. "(c.status = ?)
        // " then "c.type = ? " gives "(c.status = ?) and c.type = ? ".
        if (isNotEmpty()) append("and ")
        return append(condition)
    }

    /**
     * Builds a query whose joins and conditions depend on which filters are set. The same
     * if-checks govern the joins and the conditions that use their aliases.
     */
    override fun observeProducts(
        code: String?,
        name: String?,
        type: CatalogItemType?,
        limit: Int,
        status: RowStatus,
        moreThanCount: Int?,
        warehouseId: String?
    ): Flow<List<CatalogProductDetail>> {
        // Arguments are bound by position, so each add must follow the condition it belongs to in
        // placeholder order.
        val args = arrayListOf<Any?>()
        val query = StringBuilder().apply {
            append("SELECT c.* FROM catalog_product c ")
            append("LEFT JOIN price_list_item p ON p.catalogProductId = c.id ")

            // The warehouse join is added when warehouseId is non-null, but the filter below needs
            // it non-empty. An empty warehouseId therefore joins without filtering.
            if (warehouseId != null || moreThanCount != null) {
                append("LEFT JOIN warehouseItem w ON w.catalogProductId = c.id ")
            }
            // The barcode alias b is only referenced by the code condition, so the join is added
            // under the same check.
            if (!code.isNullOrEmpty()) {
                append("LEFT JOIN barcode b ON b.catalogProductId = c.id ")
            }
        }
        val condition = StringBuilder().apply {
            if (!code.isNullOrEmpty()) {
                // Two placeholders need two arguments, which is why the pattern is added twice:
                // code "12" binds "%12%" to both the short code and any barcode.
                appendCondition("(c.shortCode LIKE ? OR b.code LIKE ?) ")
                args.add("%$code%")
                args.add("%$code%")
            }
            if (!name.isNullOrEmpty()) {
                appendCondition("(c.nameSearch LIKE ? OR c.nameKk LIKE ? OR c.nameEn LIKE ?) ")
                // Only nameSearch gets the toUpperRoot form. For name "milk", nameKk and nameEn
                // are matched against the raw "%milk%".
                args.add(UpperCaseHelper.toUpperRoot("%$name%"))
                args.add("%$name%")
                args.add("%$name%")
            }
            // The status condition is appended unconditionally, so the condition is never empty
            // here and the WHERE clause is always emitted.
            appendCondition("(c.status = ?) ").also { args.add(status.serializedValue) }

            if (type != null) {
                appendCondition("c.type = ? ").also { args.add(type.serializedValue) }
            }

            if (warehouseId.isNullOrEmpty() == false) {
                appendCondition("w.warehouseId = ? ").also { args.add(warehouseId) }
            }

            if (moreThanCount != null) {
                // This comparison uses the w alias, which is joined whenever moreThanCount is
                // non-null.
                appendCondition("w.amount > ? ").also { args.add(moreThanCount) }
            }

            if (this.isNotEmpty()) {
                query.append("WHERE $this")
            }
        }

        // The joins can yield several rows per product, e.g. one per matching barcode or price
        // list item, so grouping by c.id keeps one row each. Favorites sort first, then newest
        // changes, and limit is written into the SQL text rather than bound.
        query.append("GROUP BY c.id ")
            .append("ORDER BY p.isFavorites DESC, c.changeDate DESC ")
            .append("LIMIT $limit")

        return catalogProductDaoProvider.getCatalogProductDao()
            .observeByQuery(
                SimpleSQLiteQuery(
                    query.toString(),
                    args.toTypedArray()
                )
            ).map {
                // Runs on every emission of the observed query, so subscribers always receive
                // mapped details.
                CatalogProductMapper.toCatalogProductDetails(it)
            }
    }


    override suspend fun getLiveProductsByWarehouse(warehouseId: String, code: String?, name: String?, moreThanCount: Int?, limit: Int, status: RowStatus): LiveData<List<CatalogProductDetail>> {
        // A null filter becomes "%", which matches everything. Code "12" becomes "%12%", and a
        // name is wrapped before being passed to toUpperRoot.
        return catalogProductDaoProvider.getCatalogProductDao().searchByWarehouseLive(warehouseId, code?.let { "%$it%" } ?: "%", name?.let { UpperCaseHelper.toUpperRoot("%$it%") } ?: "%", moreThanCount, limit, status).map {
            CatalogProductMapper.toCatalogProductDetails(it)
        }
    }

    /**
     * Counts with the same pattern rules as the live searches.
     */
    override suspend fun countLiveProducts(code: String?, name: String?, status: RowStatus) = catalogProductDaoProvider.getCatalogProductDao().countLiveByCodeName(code?.let { "%$it%" } ?: "%", name?.let { UpperCaseHelper.toUpperRoot("%$it%") } ?: "%", status)

    /**
     * Unlike the searches, the code is passed through without wildcards.
     */
    override suspend fun countProductsByCode(code: String) = catalogProductDaoProvider.getCatalogProductDao().countByCode(code)

    override suspend fun getLiveProductsByCode(code: String?, name: String?, type: CatalogItemType?, limit: Int, status: RowStatus): LiveData<List<CatalogProductDetail>> {
        return catalogProductDaoProvider.getCatalogProductDao().searchLiveByCodeNameType(code?.let { "%$it%" } ?: "%", name?.let { UpperCaseHelper.toUpperRoot("%$it%") } ?: "%", type, limit, status).map {
            CatalogProductMapper.toCatalogProductDetails(it)
        }
    }

    override suspend fun setStatusByExternalId(externalId: String, status: RowStatus) {
        catalogProductDaoProvider.getCatalogProductDao().updateStatus(externalId, status)
    }

    override suspend fun getProductDetailsByCode(code: String, type: CatalogItemType?, status: RowStatus): List<CatalogProductDetail> {
        return CatalogProductMapper.toCatalogProductDetails(catalogProductDaoProvider.getCatalogProductDao().findByCodeAndType(code, type, status))
    }

    override suspend fun getProductById(id: String): CatalogProduct? {
        return catalogProductDaoProvider.getCatalogProductDao().findItemById(id)?.let { CatalogProductMapper.toCatalogProduct(it) }
    }

    override suspend fun updateStatusById(id: String, status: RowStatus) {
        catalogProductDaoProvider.getCatalogProductDao().updateStatusById(id, status)
    }

    override suspend fun getProductByExternalId(externalId: String): CatalogProduct? {
        return catalogProductDaoProvider.getCatalogProductDao().findByExternalId(externalId)?.let { CatalogProductMapper.toCatalogProduct(it) }
    }

    override suspend fun saveProduct(synchronization: SynchronizationRecord<CatalogProduct>) {
        // The product (inserted when new, else updated) and its synchronization record are written
        // in one transaction, so either both are saved or neither is.
        transactionContract.runSuspended {
            catalogProductDaoProvider.getCatalogProductDao().save(CatalogProductMapper.toCatalogProductEntity(synchronization.data))
            synchronizationLocalGateway.saveSynchronization(synchronization)
        }
    }

    /**
     * True as soon as the table holds at least one row.
     */
    override suspend fun hasCatalogProducts() = catalogProductDaoProvider.getCatalogProductDao().countAll() > 0

    override suspend fun getAllProducts(): List<CatalogProduct> {
        return CatalogProductMapper.toCatalogProducts(catalogProductDaoProvider.getCatalogProductDao().findAll())
    }

    override suspend fun getProductDetailById(id: String): CatalogProductDetail? {
        return catalogProductDaoProvider.getCatalogProductDao().findDetailById(id)?.let { CatalogProductMapper.toCatalogProductDetail(it) }
    }

    /**
     * mapByPage converts each loaded page list as a whole rather than item by item.
     */
    override suspend fun getProductsPaged(code: String?, name: String?, type: CatalogItemType?, status: RowStatus): DataSource.Factory<Int, CatalogProductDetail> = catalogProductDaoProvider.getCatalogProductDao().getPagingSourceByCodeNameType(code?.let { "%$it%" } ?: "%", name?.let { UpperCaseHelper.toUpperRoot("%$it%") } ?: "%", type, status).mapByPage { CatalogProductMapper.toCatalogProductDetails(it) }

    override suspend fun getProductsByClassifierCode(centralClassifierCode: String): List<CatalogProduct> {
        return catalogProductDaoProvider.getCatalogProductDao().findByCentralClassifierCode(centralClassifierCode).map { CatalogProductMapper.toCatalogProduct(it) }
    }

    override suspend fun updateShowWeight(id: String, shouldShowWeight: Boolean) {
        catalogProductDaoProvider.getCatalogProductDao().run {
            // If no product has this id, nothing is written. copy keeps every other field of the
            // stored entity.
            findItemById(id)?.let { update(it.copy(shouldShowWeight = shouldShowWeight)) }
        }
    }

    override suspend fun getPriceListProductDetails(priceListId: String, barcode: String, status: RowStatus): List<CatalogProductDetail> {
        return CatalogProductMapper.toCatalogProductDetails(catalogProductDaoProvider.getCatalogProductDao().findByPriceListAndBarcode(priceListId, barcode, status))
    }

    override suspend fun observeSearchResults(code: String?, name: String?, limit: Int, status: RowStatus): LiveData<List<CatalogProductAcceptance>> {
        return catalogProductDaoProvider.getCatalogProductDao().searchAcceptancesLiveByCode(code?.let { "%$it%" } ?: "%", name?.let { UpperCaseHelper.toUpperRoot("%$it%") } ?: "%", limit, status).map {
            CatalogProductMapper.toProductStocks(it)
        }
    }

    override suspend fun getSearchResultsByBarcode(barcode: String?, status: RowStatus): List<CatalogProductAcceptance> {
        return CatalogProductMapper.toProductStocks(catalogProductDaoProvider.getCatalogProductDao().findAcceptancesByBarcode(barcode.orEmpty(), status))
    }

    /**
     * The inner join limits results to products that appear in the given price list.
     */
    override suspend fun observeProductsByPriceList(priceListId: String, code: String?, name: String?, limit: Int, status: RowStatus): LiveData<List<CatalogProductDetail>> {
        val args = arrayListOf<Any?>()
        val query = StringBuilder().apply {
            append("SELECT c.* FROM catalog_product c ")
            append("JOIN price_list_item p ON p.catalogProductId = c.id ")

            if (!code.isNullOrEmpty()) {
                append("LEFT JOIN barcode b ON b.catalogProductId = c.id ")
            }
        }
        val condition = StringBuilder().apply {
            // This first condition carries its own "WHERE ", since appendCondition adds "and "
            // only to the later ones. The result looks like "WHERE p.priceListId = ? and (c.status
            // = ?) ".
            appendCondition("WHERE p.priceListId = ? ").also { args.add(priceListId) }
            if (!code.isNullOrEmpty()) {
                appendCondition("(c.shortCode LIKE ? OR b.code LIKE ?) ")
                args.add("%$code%")
                args.add("%$code%")
            }
            if (!name.isNullOrEmpty()) {
                appendCondition("(c.nameSearch LIKE ? OR c.nameKk LIKE ? OR c.nameEn LIKE ?) ")
                args.add(UpperCaseHelper.toUpperRoot("%$name%"))
                args.add("%$name%")
                args.add("%$name%")
            }
            appendCondition("(c.status = ?) ").also { args.add(status.serializedValue) }

            // Always true, because the price list condition is always present.
            if (this.isNotEmpty()) {
                query.append(this.toString())
            }
        }

        // Grouping is added only with the barcode join, because a product with several matching
        // barcodes would otherwise appear once per barcode.
        if (!code.isNullOrEmpty()) {
            query.append("GROUP BY c.id ")
        }

        query.append("ORDER BY p.isFavorites DESC, c.changeDate DESC ")
            .append("LIMIT $limit")

        // The returned LiveData is mapped through lifecycle map, so each new row list is converted
        // on emission.
        return catalogProductDaoProvider.getCatalogProductDao().findLiveByQuery(
            SimpleSQLiteQuery(query.toString(), args.toTypedArray())
        ).map { CatalogProductMapper.toCatalogProductDetails(it) }
    }

    override suspend fun getAcceptanceItemsByBarcode(acceptanceId: String, barcode: String?, status: RowStatus): List<CatalogProductAcceptance> {
        return CatalogProductMapper.toProductStocks(catalogProductDaoProvider.getCatalogProductDao().findAcceptances(acceptanceId, barcode.orEmpty(), status))
    }

    // Inserts a product not stored yet (one received from the backend), else updates it.
    override suspend fun updateProduct(catalogProduct: CatalogProduct) {
        catalogProductDaoProvider.getCatalogProductDao().save(CatalogProductMapper.toCatalogProductEntity(catalogProduct))
    }

    override suspend fun getProductDetailsByWarehouse(warehouseId: String, type: CatalogItemType?, isFavorite: Boolean?, status: RowStatus): List<CatalogProductDetail> {
        return catalogProductDaoProvider.getCatalogProductDao().findByWarehouseAndType(warehouseId, type, isFavorite, status).map { CatalogProductMapper.toCatalogProductDetail(it) }
    }

    override suspend fun getAllProductDetails(): List<CatalogProductDetail> {
        return CatalogProductMapper.toCatalogProductDetails(catalogProductDaoProvider.getCatalogProductDao().findAllDetails())
    }

    override suspend fun getWarehouseProductDetails(warehouseId: String, barcode: String?, moreThanCount: Int?, status: RowStatus): List<CatalogProductDetail> {
        return CatalogProductMapper.toCatalogProductDetails(catalogProductDaoProvider.getCatalogProductDao().findByWarehouseAndBarcode(warehouseId, barcode.orEmpty(), moreThanCount, status))
    }

    override suspend fun getProductsByName(name: String, limit: Int, status: RowStatus): List<CatalogProduct> {
        // Only the name filter is applied, wrapped as "%name%" and run through toUpperRoot, with
        // at most limit results.
        return catalogProductDaoProvider.getCatalogProductDao().searchByNameLimit(UpperCaseHelper.toUpperRoot("%$name%"), limit, status).map { CatalogProductMapper.toCatalogProduct(it) }
    }

    override suspend fun getProductBalance(id: String): BigDecimal? {
        // Returns whatever the DAO's getPriceById gives for the id, null included.
        return catalogProductDaoProvider.getCatalogProductDao().getPriceById(id)
    }

    override suspend fun observeAcceptanceItems(acceptanceId: String, code: String?, name: String?, limit: Int, status: RowStatus): LiveData<List<CatalogProductAcceptance>> {
        return catalogProductDaoProvider.getCatalogProductDao().searchAcceptancesLive(acceptanceId, code?.let { "%$it%" } ?: "%", name?.let { UpperCaseHelper.toUpperRoot("%$it%") } ?: "%", limit, status).map { CatalogProductMapper.toProductStocks(it) }
    }

    override suspend fun getProductDetailsByBarcode(barcode: String, type: CatalogItemType?, status: RowStatus): List<CatalogProductDetail> {
        return CatalogProductMapper.toCatalogProductDetails(catalogProductDaoProvider.getCatalogProductDao().findByBarcodeAndType(barcode, type, status))
    }

    override fun searchProductsPaged(searchedText: String, status: RowStatus): DataSource.Factory<Int, ProductInGroup> {
        // Every row is converted with ProductMapper, which receives BigDecimal.ZERO and 0 for each
        // one.
        return catalogProductDaoProvider.getCatalogProductDao().getPagingSourceByName(name = UpperCaseHelper.toUpperRoot("%$searchedText%"), status = status).map {
                ProductMapper.toCatalogProduct(it, BigDecimal.ZERO, 0)
            }
    }

    override suspend fun searchProductsByName(name: String, limit: Int, status: RowStatus): List<CatalogProduct> {
        // The name goes to the DAO unchanged, with no wildcards or toUpperRoot, unlike
        // getProductsByName.
        return catalogProductDaoProvider.getCatalogProductDao().searchAllByName(name, limit, status).map {
            CatalogProductMapper.toCatalogProduct(it)
        }
    }
}
