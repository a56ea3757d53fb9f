/*
 * Implements the local acceptance gateway on top of the Room DAO, converting between stored
 * AcceptanceEntity rows and Acceptance models with AcceptanceMapper. Each operation asks the
 * provider for the DAO anew and then delegates to it. Lookups map a found entity to a model and
 * pass null through unchanged. The existence check turns an AcceptanceSearch into a parameterized
 * SQL query, runs it through the DAO's raw search and reports whether any row came back.
 */
package app.acceptance.model

import acceptance.Acceptance
import androidx.sqlite.db.SimpleSQLiteQuery
import app.common.RowStatus
import app.data.converter.TypeConverters
import acceptance.gateway.AcceptanceLocalGateway
import app.device.mapper.AcceptanceMapper
import java.util.Date
import kz.soldanor.trinity.acceptancesearch.model.AcceptanceSearch

class AcceptanceDatabase(
    private val acceptanceDaoProvider: AcceptanceDaoProvider
) : AcceptanceLocalGateway{

    /**
     * Turns enums, dates and amounts into their stored integer or long forms, so search values
     * match the way the columns are encoded.
     */
    private val converter = TypeConverters()

    /**
     * The first condition is appended bare and later ones get an "AND " prefix. Every condition
     * passed in must therefore end with a space, or the next one would run into it.
     */
    private fun appendCondition(condition: StringBuilder, newCondition: String){
        if(condition.isNotEmpty()) condition.append("AND ")
        condition.append(newCondition)
    }

    /**
     * Joins supplier with a LEFT JOIN, so acceptances without a matching supplier still match
     * unless a supplier name is given. Each optional criterion adds one condition and, for '?'
     * placeholders, pushes its argument in the same order as the marks appear. For example, a
     * period with no fromDate and documentNumber "12" gives args [0, the converted toDate,
     * "%12%"].
     */
    private fun buildSearchQuery(criteria: AcceptanceSearch): SimpleSQLiteQuery{
        val args = mutableListOf<Any>()
        val query = StringBuilder().apply {
            append("SELECT a.* FROM acceptance a ")
            append("LEFT JOIN supplier s ")
            append("ON s.id = supplierId ")
        }
        val condition = StringBuilder().apply {
            // The row-status condition is always added, so the WHERE clause is never empty.
            appendCondition(
                this, 
                "a.rowStatus = ${converter.cashStatusToInt(criteria.rowStatus)} "
            )
            if(criteria.period != null){
                appendCondition(
                    this, 
                    "a.dateTime BETWEEN ? AND ? "
                )
                // A missing start bound is replaced by 0 and a missing end bound by the largest
                // value, so that side of the range stays open.
                args.add(converter.dateToLong(criteria.period.fromDate) ?: 0L)
                args.add(converter.dateToLong(criteria.period.toDate) ?: Long.MAX_VALUE)
            }
            // A null or blank document number adds no filter; otherwise the text may match
            // anywhere inside documentNumber.
            if(criteria.documentNumber?.isNotBlank() == true){
                appendCondition(
                    this, 
                    "a.documentNumber LIKE ? "
                )
                args.add("%${criteria.documentNumber}%")
            }
            if(criteria.supplierName.isNotBlank()){
                appendCondition(
                    this, 
                    "s.name LIKE ? "
                )
                args.add("%${criteria.supplierName}%")
            }
            if(criteria.acceptanceType != null){
                appendCondition(
                    this, 
                    "a.type = ? "
                )
                args.add(converter.acceptanceResultToInt(criteria.acceptanceType))
            }
            // The flag filters only when true. When it is false no condition is added, so rows
            // match whatever their isWithoutPay value.
            if(criteria.isWithoutPayment){
                appendCondition(
                    this, 
                    "a.isWithoutPay = ? "
                )
                args.add(criteria.isWithoutPayment)
            }
            // IN lists are written inline as converted integers rather than as placeholders, so
            // they add nothing to args.
            if(criteria.paymentStatus.isNotEmpty()){
                appendCondition(
                    this, 
                    "a.paymentStatus IN (${criteria.paymentStatus.map {
                        converter.paymentStatusToInt(it)
                    }.joinToString(",")}) "
                )
            }
            if(criteria.status.isNotEmpty()){
                appendCondition(
                    this, 
                    "a.status IN (${criteria.status.map {
                        converter.acceptanceStatusToInt(it)
                    }.joinToString(",")}) "
                )
            }
            if(criteria.amount != null){
                appendCondition(
                    this,
                    "a.amount = ? "
                )
                // An amount whose conversion yields null is matched against 0.
                args.add(converter.bigDecimalToLong(criteria.amount) ?: 0L)
            }
            if(criteria.dayCount != null){
                appendCondition(
                    this,
                    "a.dayCount = ? "
                )
                args.add(criteria.dayCount.toInt())
            }
            if(criteria.warehouseId != null){
                appendCondition(
                    this,
                    "a.warehouseId = ? "
                )
                args.add(criteria.warehouseId)
            }
        }
        if(condition.isNotEmpty()) query.append("WHERE ")
            .append(condition.toString())
        query.append("ORDER BY a.dateTime DESC")

        return SimpleSQLiteQuery(query.toString(), args.toTypedArray())
    }

    override suspend fun getById(id: String): Acceptance? {
        return acceptanceDaoProvider.getAcceptanceDao().getById(id)?.let {
            AcceptanceMapper.toModel(it)
        }
    }

    override suspend fun findLatestDate(
        warehouseId: String,
        rowStatus: RowStatus
    ): Date? {
        return acceptanceDaoProvider.getAcceptanceDao().findLatestDate(warehouseId, rowStatus)
    }

    override suspend fun updateStatus(externalId: String, status: RowStatus) {
        acceptanceDaoProvider.getAcceptanceDao().updateStatus(externalId, status)
    }

    override suspend fun getByExternalId(externalId: String): Acceptance? {
        return acceptanceDaoProvider.getAcceptanceDao().getByExternalId(externalId)?.let {
            AcceptanceMapper.toModel(it)
        }
    }

    override suspend fun exists(query: AcceptanceSearch): Boolean {
        val searchQuery = buildSearchQuery(query)
        return acceptanceDaoProvider.getAcceptanceDao()
            .search(searchQuery).isNotEmpty()
    }

    override suspend fun insert(acceptance: Acceptance) {
        acceptanceDaoProvider.getAcceptanceDao().insert(AcceptanceMapper.toEntity(acceptance))
    }

}
