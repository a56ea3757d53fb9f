/*
 * Implements the supplier-return repository over the DAO from the provider, fetching the DAO on
 * each call. Entities and domain models convert through ReturnEntityMapper. Searches build one
 * parameterized SQL query from the filled filters, then either run it once or observe it as a
 * Flow, so both kinds of search share the same filtering rules.
 */
package app.returnsupplier

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import app.data.converter.TypeConverters
import app.util.UpperCaseHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kz.soldanor.trinity.returnsuppliersearch.model.ReturnSupplierSearch
import mapper.returns.ReturnEntityMapper
import returnsupplierdomain.ReturnSupplier
import returnsupplierdomain.ReturnSupplierDetail
import java.util.Date

class ReturnSupplierRepository(
    private val returnSupplierDaoProvider: ReturnSupplierDaoProvider
) : returnsupplier.ReturnSupplierRepository {

    /**
     * Turns period dates into the epoch-millisecond numbers stored in createDate.
     */
    private val typeConverters = TypeConverters()

    override suspend fun saveAcceptance(acceptance: ReturnSupplier) {
        returnSupplierDaoProvider.getReturnSupplierDao().insert(ReturnEntityMapper.toEntity(acceptance))
    }

    /**
     * Gives the newest operationDate stored for the warehouse, or null when it has no returns.
     */
    override suspend fun findLastAcceptanceDate(warehouseId: String): Date? {
        return returnSupplierDaoProvider.getReturnSupplierDao().getOperationDate(warehouseId)
    }

    /**
     * A missing id gives null, not an exception.
     */
    override suspend fun findById(id: String): ReturnSupplierDetail? {
        return returnSupplierDaoProvider.getReturnSupplierDao().findById(id)?.let {
            ReturnEntityMapper.toModel(it)
        }
    }

    /**
     * Runs the full search once and reports only whether it found at least one row.
     */
    override suspend fun hasMatchingSearch(returnSupplierSearch: ReturnSupplierSearch): Boolean {
        return returnSupplierDaoProvider.getReturnSupplierDao().search(
            buildSearchQuery(returnSupplierSearch)
        ).isNotEmpty()
    }

    /**
     * Each time return_supplier changes, the Flow emits the whole result list again, mapped to
     * domain models.
     */
    override fun observeSearchResults(returnSupplierSearch: ReturnSupplierSearch): Flow<List<ReturnSupplierDetail>> {
        return returnSupplierDaoProvider.getReturnSupplierDao()
            .searchAsFlow(buildSearchQuery(returnSupplierSearch))
            .map { list -> ReturnEntityMapper.toModels(list) }
    }

    override fun observeById(id: String): Flow<ReturnSupplierDetail> {
        return returnSupplierDaoProvider.getReturnSupplierDao().getById(id = id).map {
            ReturnEntityMapper.toModel(it)
        }
    }

    /**
     * Joins are added only for the filters that are filled, and the values list must follow the
     * placeholder order in WHERE, because the joins hold no placeholders. Example: barcode 12 and
     * warehouseId w1 give "SELECT r.* FROM return_supplier r LEFT JOIN return_supplier_product rp
     * ON rp.tellaRaId = r.id LEFT JOIN barcode b ON b.catalogProductId = rp.catalogProductId WHERE
     * b.code LIKE ? and r.warehouseId = ? GROUP BY r.id ORDER BY r.createDate DESC" with values
     * %12% and w1.
     */
    private fun buildSearchQuery(query: ReturnSupplierSearch): SupportSQLiteQuery {
        val valuesForParameters = mutableListOf<Any>()

        val sqlQueryBuilder = StringBuilder()

        sqlQueryBuilder.append("SELECT r.* FROM return_supplier r ")

        // Only the tables needed by the active filters are joined.
        if (!query.supplierName.isNullOrEmpty()) {
            // The supplier is reached through the return's acceptance, so both tables are joined.
            sqlQueryBuilder.append("LEFT JOIN acceptance a ")
            sqlQueryBuilder.append("ON a.id = r.acceptanceId ")
            sqlQueryBuilder.append("LEFT JOIN supplier s ")
            sqlQueryBuilder.append("ON s.id = a.supplierId ")
        }

        if (!query.barcode.isNullOrEmpty()
            || !query.productName.isNullOrEmpty()
            || !query.shortCode.isNullOrEmpty()
        ) {
            // Barcode, product name and short code all match on the return's products, so any one
            // of them needs this join.
            sqlQueryBuilder.append("LEFT JOIN return_supplier_product rp ")
            sqlQueryBuilder.append("ON rp.tellaRaId = r.id ")
        }

        if (!query.barcode.isNullOrEmpty()) {
            // The barcode join hangs on rp, which the check above has already added whenever
            // barcode is set.
            sqlQueryBuilder.append("LEFT JOIN barcode b ")
            sqlQueryBuilder.append("ON b.catalogProductId = rp.catalogProductId ")
        }

        if (!query.productName.isNullOrEmpty() || !query.shortCode.isNullOrEmpty()) {
            sqlQueryBuilder.append("LEFT JOIN catalog_product c ")
            sqlQueryBuilder.append("ON c.id = rp.catalogProductId ")
        }

        // Conditions are gathered apart from the SQL, so WHERE is written only when at least one
        // filter applies.
        val defaultCondition = StringBuilder()

        if (query.period != null) {
            // BETWEEN includes both ends; a date that converts to null becomes 0.
            appendCondition(defaultCondition, "r.createDate BETWEEN ? AND ? ")
            valuesForParameters.add(typeConverters.dateToLong(query.period.fromDate) ?: 0L)
            valuesForParameters.add(typeConverters.dateToLong(query.period.toDate) ?: 0L)
        }

        if (!query.barcode.isNullOrEmpty()) {
            appendCondition(defaultCondition, "b.code LIKE ? ")
            // Wrapping in % on both sides matches anywhere in the code, for example 12 also
            // matches 4120.
            valuesForParameters.add("%${query.barcode}%")
        }

        if (!query.shortCode.isNullOrEmpty()) {
            appendCondition(defaultCondition, "c.shortCode LIKE ? ")
            valuesForParameters.add("%${query.shortCode}%")
        }

        if (!query.productName.isNullOrEmpty()) {
            appendCondition(
                defaultCondition,
                "(c.nameSearch LIKE ? or c.nameKk LIKE ? or c.nameEn LIKE ?)"
            )
            // Only nameSearch gets the pattern converted by toUpperRoot; nameKk and nameEn get the
            // text as typed, so three values fill the three placeholders.
            valuesForParameters.add(UpperCaseHelper.toUpperRoot("%${query.productName}%"))
            valuesForParameters.add("%${query.productName}%")
            valuesForParameters.add("%${query.productName}%")
        }

        if (!query.supplierName.isNullOrEmpty()) {
            appendCondition(defaultCondition, "s.name LIKE ? ")
            valuesForParameters.add("%${query.supplierName}%")
        }

        // This filter checks only for null, so an empty warehouse id still filters, by exact
        // match.
        query.warehouseId?.let {
            appendCondition(defaultCondition, "r.warehouseId = ? ")
            valuesForParameters.add(it)
        }

        if (defaultCondition.isNotEmpty()) {
            sqlQueryBuilder.append("WHERE ")
            sqlQueryBuilder.append(defaultCondition.toString())
        }

        // The product and barcode joins give one row per matching product and barcode, so grouping
        // returns each return once.
        if (!query.barcode.isNullOrEmpty()
            || !query.productName.isNullOrEmpty()
            || !query.shortCode.isNullOrEmpty()
        ) {
            sqlQueryBuilder.append("GROUP BY r.id ")
        }

        // Newest returns come first.
        sqlQueryBuilder.append("ORDER BY r.createDate DESC")

        return SimpleSQLiteQuery(
            sqlQueryBuilder.toString(),
            valuesForParameters.toTypedArray()
        )
    }

    /**
     * Every condition after the first is prefixed with and, so the filters must all match.
     */
    private fun appendCondition(defaultCondition: StringBuilder, condition: String) {
        if (defaultCondition.isNotEmpty()) {
            defaultCondition.append("and ")
        }
        defaultCondition.append(condition)
    }
}
