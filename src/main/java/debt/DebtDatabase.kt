/*
 * Implements DebtLocalGateway on top of the DebtDao from a DebtDaoProvider, converting between
 * DebtEntity rows and domain Debt objects through DebtMapper. Search calls first turn a DebtSearch
 * into a positional SQL query with buildSearchQuery, then either run it once or observe it as a
 * Flow. Observed flows are wrapped in small Flow classes whose collectors map each emitted entity
 * list before forwarding it. No DAO reference is kept; each call fetches one from the provider.
 */
package debt

import androidx.sqlite.db.SimpleSQLiteQuery
import app.data.converter.TypeConverters
import app.debt.mapper.DebtMapper
import app.debt.model.Debt
import app.debt.model.DebtSearch
import kz.soldanor.trinity.debt.model.DebtType
import debt2.DebtLocalGateway
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DebtDatabase(
    private val debtDaoProvider: DebtDaoProvider,
) : DebtLocalGateway {
    // Maps each emitted list of entities to domain debts.
    class SearchDebtsFlow(
        private val source: Flow<List<DebtEntity>>,
    ) : Flow<List<Debt>> {
        /**
         * Each entity list from the source is mapped and emitted downstream inside the same emit
         * call, so emission order is preserved.
         */
        class SearchDebtsCollector(
            private val downstream: FlowCollector<List<Debt>>,
        ) : FlowCollector<List<DebtEntity>> {
            override suspend fun emit(value: List<DebtEntity>) {
                downstream.emit(DebtMapper.mapEntities(value))
            }
        }

        /**
         * Every collect call starts a new collection of source with a fresh adapter, and nothing
         * is mapped until a collector subscribes.
         */
        override suspend fun collect(collector: FlowCollector<List<Debt>>) {
            source.collect(SearchDebtsCollector(collector))
        }
    }

    // Maps each emitted list of entities to domain debts.
    class AllDebtsFlow(
        private val source: Flow<List<DebtEntity>>,
    ) : Flow<List<Debt>> {
        /**
         * The same adapter as SearchDebtsCollector, used for the stream returned by
         * observeDebtsByType.
         */
        class AllDebtsCollector(
            private val downstream: FlowCollector<List<Debt>>,
        ) : FlowCollector<List<DebtEntity>> {
            override suspend fun emit(value: List<DebtEntity>) {
                downstream.emit(DebtMapper.mapEntities(value))
            }
        }

        override suspend fun collect(collector: FlowCollector<List<Debt>>) {
            source.collect(AllDebtsCollector(collector))
        }
    }

    /**
     * Placeholders and args must be appended in the same order because binding is positional. With
     * a period the args are [debtorId, type int, from millis, to millis]. Without one only the
     * first two are bound and no date filter applies.
     */
    private fun buildSearchQuery(query: DebtSearch): SimpleSQLiteQuery {
        val converters = TypeConverters()
        val args = mutableListOf<Any?>()

        return buildString {
            append("select d.* from debt d ")
            append("where d.debtorId = ? ")
            args.add(query.debtorId)
            append("and d.type = ? ")
            // The type is bound as the integer from TypeConverters, not as the enum itself.
            args.add(converters.debtTypeToInt(query.type))
            query.period?.let { period ->
                append("and d.createDate between ? and ? ")
                // A null date conversion is bound as 0L. SQL between includes both ends.
                args.add(converters.dateToLong(period.fromDate) ?: 0L)
                args.add(converters.dateToLong(period.toDate) ?: 0L)
            }
            // Newest rows come first. hasDebt ignores this order; observeDebts passes it on.
            append("ORDER BY d.createDate DESC ")
        }.let { sql ->
            SimpleSQLiteQuery(sql, args.toTypedArray())
        }
    }

    /**
     * Runs the full search and returns true when at least one row matches.
     */
    override suspend fun hasDebt(query: DebtSearch): Boolean {
        return debtDaoProvider.getDebtDao()
            .search(buildSearchQuery(query))
            .isNotEmpty()
    }

    override suspend fun findDebts(debtorId: String, ticketId: String, type: DebtType): List<Debt> {
        // Each matching entity is converted with DebtMapper.toDebt, and no match gives an empty
        // list.
        return debtDaoProvider.getDebtDao().findByDebtorAndTicket(debtorId, ticketId, type).map {
            DebtMapper.toDebt(it)
        }
    }

    override suspend fun saveDebt(debt: Debt) {
        debtDaoProvider.getDebtDao().insert(DebtMapper.toEntity(debt))
    }

    override suspend fun observeDebts(query: DebtSearch): Flow<List<Debt>> {
        // The query is built once here, so the flow keeps this DebtSearch's arguments for its
        // whole lifetime.
        return SearchDebtsFlow(debtDaoProvider.getDebtDao().searchAsFlow(buildSearchQuery(query)))
    }

    override suspend fun getTotalDebt(debtorId: String, ticketId: String): BigDecimal {
        // The result comes from the DAO's sumAmount for this debtor and ticket pair.
        return debtDaoProvider.getDebtDao().sumAmount(debtorId, ticketId) ?: BigDecimal.ZERO
    }

    override suspend fun observeDebtsByType(debtorId: String, type: DebtType): Flow<List<Debt>> {
        // No period is passed, so any date filtering is left to the DAO method.
        return AllDebtsFlow(debtDaoProvider.getDebtDao().getAllByDebtorIdAsFlow(debtorId, type))
    }
}
