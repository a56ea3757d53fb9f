/*
 * Reads ticket details through the DAO from the provider and maps the entities to domain
 * TicketDetail with SupplierMapper. Paging runs a raw SQL query built from a DebtSearch. The query
 * joins tickets to their debts and debtors, filters by debtor and optionally by creation-date
 * range, and returns one row per ticket, newest first. Observation wraps the DAO's Flow in
 * DetailFlow, so each emitted entity, or null, is mapped before it reaches the collector.
 */
package app.ticket.dao

import androidx.paging.DataSource
import androidx.sqlite.db.SimpleSQLiteQuery
import app.data.converter.TypeConverters
import app.debt.model.DebtSearch
import app.mapper.SupplierMapper
import app.ticketdetail.TicketDetailLocalGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.ticketdetail.model.TicketDetail

class TicketDetailRepository(
    private val ticketDetailDaoProvider: TicketDetailDaoProvider
) : TicketDetailLocalGateway {
    override fun observeTicketDetail(id: String): Flow<TicketDetail?> =
        DetailFlow(
            source = ticketDetailDaoProvider.getTicketDetailDao().observeDetailById(id)
        )

    /**
     * mapByPage maps each loaded page as a whole list, not item by item.
     */
    override suspend fun getTicketPage(query: DebtSearch): DataSource.Factory<Int, TicketDetail> =
        ticketDetailDaoProvider.getTicketDetailDao().getPagedDetails(buildQuery(query))
            .mapByPage { SupplierMapper.toDomainList(it) }

    /**
     * Returns null when no row matches the id.
     */
    override suspend fun getTicketDetail(id: String): TicketDetail? =
        ticketDetailDaoProvider.getTicketDetailDao().findDetailById(id)?.let { SupplierMapper.toDomain(it) }

    /**
     * DetailFlow вспомогательный класс для преобразования [TicketDetailEntity] в [TicketDetail]
     */
    private class DetailFlow(
        private val source: Flow<TicketDetailEntity?>
    ) : Flow<TicketDetail?> {

        /**
         * Each upstream emission is mapped on the collecting coroutine, and a null entity passes
         * through as null.
         */
        override suspend fun collect(collector: FlowCollector<TicketDetail?>) = source.collect {
            collector.emit(it?.let { entity -> SupplierMapper.toDomain(entity) })
        }
    }

    /**
     * Построение запроса для храннения
     *
     * @param query поиск
     */
    private fun buildQuery(query: DebtSearch): SimpleSQLiteQuery {
        val args = mutableListOf<Any>()
        val rawQueryBuilder = StringBuilder()
        val typeConverter = TypeConverters()

        rawQueryBuilder.apply {
            append("SELECT t.* FROM ticket t ")
            append("JOIN debt d ON t.id = d.ticketId ")
            append("JOIN debtor dr ON d.debtorId = dr.id ")

            val conditions = StringBuilder()
            // The debtor condition is always added, so the conditions are never empty and the
            // where clause is always written. Arguments are added in the same order as their
            // placeholders.
            appendCondition(conditions, "dr.id = ? ")
            args.add(query.debtorId)
            if (query.period != null) {
                appendCondition(conditions, "t.createDate between ? and ? ")
                // A date that converts to null is bound as 0L.
                args.add(typeConverter.dateToLong(query.period.fromDate) ?: 0L)
                args.add(typeConverter.dateToLong(query.period.toDate) ?: 0L)
            }

            if (conditions.isNotEmpty()) {
                append("where ")
                append(conditions.toString())
            }
            // The joins repeat a ticket once per matching debt; grouping by t.id keeps a single
            // row per ticket.
            append("GROUP BY t.id ")
            append("ORDER BY t.createDate desc")
        }

        return SimpleSQLiteQuery(rawQueryBuilder.toString(), args.toTypedArray())
    }

    /**
     * Добавление условия для поиска
     *
     * @param conditions условие
     * @param condition условие
     */
    private fun appendCondition(conditions: StringBuilder, condition: String) {
        // "and " is inserted only between conditions, never before the first one.
        if (conditions.isNotEmpty()) {
            conditions.append("and ")
        }
        conditions.append(condition)
    }
}
