/*
 * Implements the local acceptance gateway on the Room DAO and converts each AcceptanceDetailEntity
 * to AcceptanceDetail through the aliased mapper. Lookups by id and by row status go straight to
 * the DAO. Paging first turns an AcceptanceSearch into raw SQL: filters become AND-joined clauses
 * with positional arguments. These are wrapped in a SELECT with a supplier join and newest-first
 * ordering.
 */
package acceptancedetail.db

import acceptance2.AcceptanceDetail
import acceptancedetail.gateway.AcceptanceDetailLocalGateway
import app.account.mapping.AccountMapper as AcceptanceDetailMapper
import androidx.paging.DataSource
import androidx.sqlite.db.SimpleSQLiteQuery
import app.common.RowStatus
import app.data.converter.TypeConverters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kz.soldanor.trinity.acceptancesearch.model.AcceptanceSearch

internal class AcceptanceDetailRepository(
    private val dao: AcceptanceDetailDao
) : AcceptanceDetailLocalGateway {
    private val mapper = TypeConverters()

    // Joins conditions with "AND" once the builder already holds one.
    private fun StringBuilder.appendIfNotEmpty(append: String) {
        // Example: with an empty builder the first call gives "a.rowStatus = N ". The next call
        // gives "a.rowStatus = N AND a.dateTime BETWEEN ? AND ? ". Each clause ends in a space so
        // the joiner fits.
        if (length > 0) {
            append("AND ")
        }

        append(append)
    }

    private fun buildQuery(query: AcceptanceSearch): SimpleSQLiteQuery {
        // Arguments are positional, so they must be added in the same order as their ?
        // placeholders.
        val args = mutableListOf<Any?>()
        val queryBuilder = StringBuilder()

        queryBuilder.append("SELECT a.* FROM acceptance a ")

        queryBuilder.append("LEFT JOIN supplier s ")
        queryBuilder.append("ON s.id = supplierId ")

        val qb = StringBuilder()

        // Row status is written into the SQL text, not bound. It is added unconditionally, so the
        // WHERE clause is always present.
        qb.appendIfNotEmpty(
            append = "a.rowStatus = ${mapper.cashStatusToInt(query.rowStatus)} "
        )

        query.period?.let { period ->
            qb.appendIfNotEmpty(
                append = "a.dateTime BETWEEN ? AND ? "
            )

            // A missing start or end date binds 0L instead of dropping the range.
            args.add(mapper.dateToLong(period.fromDate) ?: 0L)
            args.add(mapper.dateToLong(period.toDate) ?: 0L)
        }

        if (!query.documentNumber.isNullOrBlank()) {
            qb.appendIfNotEmpty(
                append = "a.documentNumber LIKE ? "
            )

            // Wrapped in % so the text matches anywhere; for example "12" binds "%12%".
            args.add("%${query.documentNumber}%")
        }

        if (!query.supplierName.isNullOrBlank()) {
            qb.appendIfNotEmpty(append = "s.name LIKE ? ")

            args.add("%${query.supplierName}%")
        }

        query.acceptanceType?.let {
            qb.appendIfNotEmpty(append = "a.type = ? ")

            args.add(mapper.acceptanceResultToInt(it))
        }

        // Only true filters; false leaves rows alike whatever their flag. SimpleSQLiteQuery binds
        // true as 1.
        if (query.isWithoutPayment) {
            qb.appendIfNotEmpty(append = "a.isWithoutPay = ? ")

            args.add(query.isWithoutPayment)
        }

        if (query.paymentStatus.isNotEmpty()) {
            val selects = query.paymentStatus.map { mapper.paymentStatusToInt(it) }

            val joined = selects.joinToString(",")

            // The mapped integers are inlined as a comma list, for example "IN (1,3)", with no
            // bound arguments.
            qb.appendIfNotEmpty(append = "a.paymentStatus IN ($joined) ")
        }

        if (query.status.isNotEmpty()) {
            val selects = query.status.map { mapper.acceptanceStatusToInt(it) }

            val joined = selects.joinToString(",")

            qb.appendIfNotEmpty(append = "a.status IN ($joined) ")
        }

        query.amount?.let { amount ->
            qb.appendIfNotEmpty(append = "a.amount = ? ")

            args.add(mapper.bigDecimalToLong(amount) ?: 0L)
        }

        query.dayCount?.let { dayCount ->
            qb.appendIfNotEmpty(append = "a.dayCount = ? ")

            args.add(dayCount)
        }

        query.warehouseId?.let {
            qb.appendIfNotEmpty(append = "a.warehouseId = ? ")

            args.add(it)
        }

        if (qb.isNotEmpty()) {
            queryBuilder.append("WHERE ")
            queryBuilder.append(qb.toString())
        }

        // Newest first, whatever the filters.
        queryBuilder.append("ORDER BY a.dateTime DESC")

        return SimpleSQLiteQuery(queryBuilder.toString(), args.toTypedArray())
    }

    override suspend fun getById(id: String): AcceptanceDetail? {
        return dao.getById(id)?.let(AcceptanceDetailMapper::toDomain)
    }

    override fun getPaged(query: AcceptanceSearch): DataSource.Factory<Int, AcceptanceDetail> {
        val sourceQuery = buildQuery(query)
        // Each item is mapped to the domain type as the factory loads pages.
        return dao.getPagedByQuery(sourceQuery).map { AcceptanceDetailMapper.toDomain(it) }
    }

    override fun getByIdAsFlow(id: String): Flow<AcceptanceDetail?> {
        // When no row exists the value stays null and never reaches the mapper.
        return dao.getByIdAsFlow(id).map { it?.let(AcceptanceDetailMapper::toDomain) }
    }

    override suspend fun getAll(rowStatus: RowStatus): List<AcceptanceDetail> {
        return dao.getAll(rowStatus).map(AcceptanceDetailMapper::toDomain)
    }
}
