/*
 * Implements the debtor repository on Room. Every call fetches the DAO from the provider, and the
 * debt mapper converts between DebtorEntity rows and Debtor models. Multi-field searches are built
 * at run time into a parameterized LIKE query, which runs either once or as an observed stream.
 * Streamed results pass through small Flow wrappers whose collectors map each emitted entity list
 * before handing it downstream.
 */
package app.debtor

import androidx.sqlite.db.SimpleSQLiteQuery
import app.debtor2.Debtor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kz.soldanor.trinity.debtor.domain.model.DebtorSearch
import app.debt.mapping.DebtMapper as DebtorMapper
import debtor.search2.DebtorRepository

class DebtorDatabase(
    private val debtorDaoProvider: DebtorDaoProvider,
) : DebtorRepository {

    override suspend fun getDebtorById(id: String): Debtor? {
        val debtor = debtorDaoProvider.getDebtorDao().getDebtorById(id)
        // A missing row yields null, and only a found entity is mapped.
        return debtor?.let { DebtorMapper.toDebtor(it) }
    }

    override suspend fun getAllDebtors(): Flow<List<Debtor>> {
        val source = debtorDaoProvider.getDebtorDao().getAllDebtorsFlow()
        // No mapping happens here; rows are mapped only as the returned flow is collected.
        return DebtorListFlow(source)
    }

    override suspend fun saveDebtor(debtor: Debtor) {
        debtorDaoProvider.getDebtorDao().insertDebtor(DebtorMapper.toEntity(debtor))
    }

    override suspend fun hasDebtor(query: DebtorSearch): Boolean {
        val debtors = debtorDaoProvider.getDebtorDao().searchDebtors(buildSearchQuery(query))
        // A debtor must match every filled field. When all fields are blank the query has no where
        // clause, so any stored debtor makes this true.
        return debtors.isNotEmpty()
    }

    override suspend fun isIinTaken(
        iin: String,
        ignoreId: String?,
    ): Boolean {
        // ignoreId lets an edited debtor keep its own IIN without that IIN counting as taken.
        return debtorDaoProvider.getDebtorDao().countByIinExcluding(iin, ignoreId) > 0
    }

    override suspend fun observeDebtors(query: DebtorSearch): Flow<List<Debtor>> {
        return DebtorSearchFlow(
            debtorDaoProvider.getDebtorDao().searchDebtorsFlow(buildSearchQuery(query))
        )
    }

    override suspend fun findDebtors(query: String): List<Debtor> {
        val debtorDao = debtorDaoProvider.getDebtorDao()
        // The text is wrapped in % so it matches anywhere in the name, and a % or _ typed by the
        // user acts as a LIKE wildcard.
        return DebtorMapper.toDebtors(debtorDao.searchByName("%$query%"))
    }

    // Builds a parameterized LIKE query over the non-blank search fields.
    private fun buildSearchQuery(query: DebtorSearch): SimpleSQLiteQuery {
        val selectSql =
            StringBuilder()
                .append("select d.* from debtor d ")
        // Values are bound to the ? placeholders in the same order, so the search text never goes
        // into the SQL itself.
        val args: MutableList<Any> = ArrayList()
        if (!query.name.isBlank() ||
            !query.iin.isBlank() || !query.documentNumber.isBlank()
        ) {
            selectSql.append("where ")
            if (!query.name.isBlank()) {
                selectSql.append("d.name like ? ")
                args.add("%" + query.name + "%")
            }
            if (!query.iin.isBlank()) {
                // A non-empty argument list means an earlier condition was written, so the next
                // one needs and. For example, name Ab with iin 87 gives where d.name like ? and
                // d.iin like ? with args %Ab% and %87%.
                if (args.isNotEmpty()) {
                    selectSql.append("and ")
                }
                selectSql.append("d.iin like ? ")
                args.add("%" + query.iin + "%")
            }
            if (!query.documentNumber.isBlank()) {
                if (args.isNotEmpty()) {
                    selectSql.append("and ")
                }
                selectSql.append("d.documentNumber like ? ")
                args.add("%" + query.documentNumber + "%")
            }
        }
        return SimpleSQLiteQuery(selectSql.toString(), args.toTypedArray())
    }

    /**
     * The downstream collector is wrapped so that each list Room emits is mapped before the caller
     * sees it. Every collect subscribes to the source again.
     */
    class DebtorListFlow(private val source: Flow<List<DebtorEntity>>) : Flow<List<Debtor>> {

        override suspend fun collect(collector: FlowCollector<List<Debtor>>) {
            source.collect(
                DebtorListCollector(collector)
            )
        }

        class DebtorListCollector(
            private val collector: FlowCollector<List<Debtor>>
        ) : FlowCollector<List<DebtorEntity>> {
            override suspend fun emit(value: List<DebtorEntity>) {
                collector.emit(DebtorMapper.toDebtors(value))
            }
        }
    }

    /**
     * Applies the same per-emission mapping as DebtorListFlow, for the search stream.
     */
    class DebtorSearchFlow(private val source: Flow<List<DebtorEntity>>) : Flow<List<Debtor>> {

        override suspend fun collect(collector: FlowCollector<List<Debtor>>) {
            source.collect(
                DebtorSearchCollector(
                    collector
                )
            )
        }

        class DebtorSearchCollector(
            private val collector: FlowCollector<List<Debtor>>
        ) : FlowCollector<List<DebtorEntity>> {
            override suspend fun emit(value: List<DebtorEntity>) {
                collector.emit(DebtorMapper.toDebtors(value))
            }
        }
    }
}
