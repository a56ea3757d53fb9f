/*
 * Serves write-off models from local storage. Single records come from WriteOffDao and gain a
 * purpose looked up by purposeCode in the purpose DAO. Searches are turned by buildSearchQuery
 * into one parameterised SQL query, run as a list, an existence check or a paging source. Each
 * filter appends its condition and pushes its arguments in placeholder order, so the two stay
 * aligned.
 */
package app.writeoff4

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.paging.DataSource
import androidx.sqlite.db.SimpleSQLiteQuery
import app.data.converter.TypeConverters
import app.util.UpperCaseHelper
import app.writeoff3.WriteOffPurposeDaoProvider
import kz.soldanor.trinity.writeoff.model.WriteOff
import kz.soldanor.trinity.writeoffsearch.model.WriteOffSearch
import writeoffmapper.WriteOffMapper.toProductDetails
import writeoffmapper.WriteOffMapper.toWriteOff
import writeoffmapper.WriteOffMapper.toWriteOffs
import writeoff.local.WriteOffRepository
import java.math.BigDecimal
import java.util.Date

class WriteOffRepositoryImpl(
    private val writeOffDaoProvider: WriteOffDaoProvider,
    private val writeOffPurposeDaoProvider: WriteOffPurposeDaoProvider
) : WriteOffRepository {

    /**
     * Converts sums and dates to the Long values the query compares against; a null result falls
     * back to 0L.
     */
    private val converter = TypeConverters()

    /**
     * Joins fragments with "and " once the builder holds anything, so the first condition gets no
     * prefix. The sum range also relies on this to form "BETWEEN ? and ?".
     */
    private fun StringBuilder.appendCondition(condition: String) {
        if (isNotEmpty()) {
            append("and ")
        }
        append(condition)
    }

    private fun buildSearchQuery(query: WriteOffSearch): SimpleSQLiteQuery {
        val args = mutableListOf<Any>()
        val sql = StringBuilder()

        // Starting from items and joining products and barcodes lets product filters match. The
        // GROUP BY w.id below then returns each write-off once, even when several of its items or
        // barcodes match.
        sql.append("SELECT w.* FROM write_off_item wi ")
        sql.append("LEFT JOIN writeoff w ON wi.writeoffId = w.id ")
        sql.append("LEFT JOIN catalog_product cp ON cp.id = wi.catalogProductId ")
        sql.append("LEFT JOIN barcode b ON cp.id = b.catalogProductId ")

        val condition = StringBuilder()

        // Example: barcode "123" and shortCode "A" give "WHERE (b.code LIKE ?) and (cp.shortCode
        // LIKE ?)" with args "%123%" and "%A%".
        if (query.barcode.isNotBlank()) {
            condition.appendCondition("(b.code LIKE ?) ")
            args += "%${query.barcode}%"
        }

        if (query.shortCode.isNotBlank()) {
            condition.appendCondition("(cp.shortCode LIKE ?) ")
            args += "%${query.shortCode}%"
        }

        if (query.productName.isNotBlank()) {
            condition.appendCondition("(cp.nameSearch LIKE ? OR cp.nameKk LIKE ? OR cp.nameEn LIKE ?) ")
            // Three placeholders take three args in order: nameSearch gets the pattern after
            // UpperCaseHelper.toUpperRoot, and nameKk and nameEn get the raw pattern.
            args += UpperCaseHelper.toUpperRoot("%${query.productName}%")
            args += "%${query.productName}%"
            args += "%${query.productName}%"
        }

        query.writeOffPurpose?.code?.let {
            condition.appendCondition("(w.purposeCode = ?) ")
            args += it
        }

        if (query.startSum != null || query.endSum != null) {
            condition.appendCondition("(w.totalSum BETWEEN ? ")
            // A missing startSum becomes zero as the lower bound.
            args += converter.bigDecimalToLong(query.startSum ?: BigDecimal.ZERO) ?: 0L
            if (query.endSum != null) {
                // With the prefix from appendCondition, this yields "(w.totalSum BETWEEN ? and ?)
                // ".
                condition.appendCondition("?) ")
                args += converter.bigDecimalToLong(query.endSum) ?: 0L

            } else {
                // Without an upper bound the range ends at the largest stored total
                condition.appendCondition("(SELECT MAX(totalSum) FROM writeoff)) ")
            }
        }

        if (query.comment.isNotBlank()) {
            condition.appendCondition("(w.comment LIKE ?) ")
            args += "%${query.comment}%"
        }

        query.period?.let {
            condition.appendCondition("(w.createDate BETWEEN ? AND ?) ")
            args += converter.dateToLong(it.fromDate) ?: 0L
            args += converter.dateToLong(it.toDate) ?: 0L
        }

        query.warehouseId?.let {
            condition.appendCondition("(w.warehouseId = ?) ")
            args += it
        }

        // With no filters, no WHERE clause is written and the grouped rows come back newest first.
        if (condition.isNotEmpty()) {
            sql.append("WHERE ").append(condition)
        }

        sql.append("GROUP BY w.id ")
            .append("ORDER BY w.createDate DESC")

        return SimpleSQLiteQuery(sql.toString(), args.toTypedArray())
    }

    override suspend fun getWriteOffById(id: String): WriteOff? {
        val writeOff = writeOffDaoProvider.getWriteOffDao().getById(id)
        // The purpose is looked up only when purposeCode is set; otherwise null is passed.
        return writeOff?.toWriteOff(
            purpose = writeOff.purposeCode?.let {
                writeOffPurposeDaoProvider.getWriteOffPurposeDao().findByCode(it)
            }
        )
    }

    override suspend fun getLastCreateDate(warehouseId: String): Date? {
        return writeOffDaoProvider.getWriteOffDao().getLastCreateDate(warehouseId)
    }

    override suspend fun getWriteOffByInventoryId(inventoryId: String): WriteOff? {
        return writeOffDaoProvider.getWriteOffDao().getByInventoryId(inventoryId)?.toWriteOff()
    }

    override suspend fun hasWriteOffs(query: WriteOffSearch): Boolean {
        // Runs the full search and reports whether any row came back.
        return writeOffDaoProvider.getWriteOffDao().getByQuery(buildSearchQuery(query)).isNotEmpty()
    }

    override suspend fun getLiveWriteOffById(id: String): LiveData<WriteOff?> {
        // The mapping, including the purpose lookup, runs again for every value the source emits.
        return writeOffDaoProvider.getWriteOffDao().getLiveById(id).map {
            it.toWriteOff(
                purpose = it.purposeCode?.let {
                    writeOffPurposeDaoProvider.getWriteOffPurposeDao().findByCode(it)
                }
            )
        }
    }

    override suspend fun getPagedWriteOffs(query: WriteOffSearch): DataSource.Factory<Int, WriteOff> {
        return writeOffDaoProvider.getWriteOffDao().getPagingByQuery(buildSearchQuery(query))
            .mapByPage {
                it.toWriteOffs(writeOffPurposeDaoProvider.getWriteOffPurposeDao().getAll())
            }
    }

    override suspend fun saveWriteOff(writeOff: WriteOff) {
        writeOffDaoProvider.getWriteOffDao().save(writeOff.toProductDetails())
    }
}
