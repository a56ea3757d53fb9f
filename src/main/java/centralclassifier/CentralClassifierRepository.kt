/*
 * Implements the classifier repository contract over the Room DAO, mapping entities to domain
 * models with CentralClassifierMapper. Simple reads and writes go straight to the DAO. The two
 * paged searches build raw SQL with buildDetailQuery and buildChildCountQuery, which return the
 * text and its bind values in placeholder order, then wrap the DAO's paged factories with
 * mapByPage. insert writes the synchronization record and the classifier in one runSuspended call.
 */
package centralclassifier

import androidx.paging.DataSource
import androidx.sqlite.db.SimpleSQLiteQuery
import app.lordenix.CentralClassifierRepository as CentralClassifierRepositoryContract
import app.lordenix.mapping.CentralClassifierMapper
import app.common.RowStatus
import app.debt.search.TransactionRunner
import kz.soldanor.trinity.centralclassifier.model.CentralClassifier
import kz.soldanor.trinity.centralclassifier.model.CentralClassifierDetail
import kz.soldanor.trinity.centralclassifier.model.CentralClassifierWithChildCount
import app.sync2.SynchronizationRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import sync.item.store.SyncItemLocalStore

class CentralClassifierRepository(
    private val transactionContract: TransactionRunner,
    private val synchronizationLocalGateway: SyncItemLocalStore,
    private val centralClassifierDaoProvider: CentralClassifierDatabase
) : CentralClassifierRepositoryContract {

    /**
     * Joins filter conditions with AND: the first goes in bare, and each later one gets an "AND "
     * prefix. Every condition text must therefore end in whitespace. For "a " then "b ", the
     * builder holds "a AND b ".
     */
    private fun StringBuilder.appendCondition(condition: String) {
        if (this.isNotEmpty()) {
            append("AND ")
        }
        append(condition)
    }

    /**
     * The DAO insert replaces on conflict, so saving a classifier whose externalId is already
     * stored overwrites that row.
     */
    override suspend fun save(centralClassifier: CentralClassifier) {
        centralClassifierDaoProvider.getCentralClassifierDao().insert(
            CentralClassifierMapper.toEntity(centralClassifier))
    }

    override suspend fun findByExternalId(externalId: String) =
        centralClassifierDaoProvider.getCentralClassifierDao().findByExternalId(externalId)?.let {
            CentralClassifierMapper.toClassifier(it)
        }

    override suspend fun findDetailByName(name: String?, status: RowStatus): DataSource.Factory<Int, CentralClassifierDetail> {
        val (query, params) = buildDetailQuery(name, status)
        return centralClassifierDaoProvider.getCentralClassifierDao().getDetailPaged(SimpleSQLiteQuery(query, params))
            .mapByPage { CentralClassifierMapper.toClassifierDetails(it) }
    }

    override suspend fun searchWithChildCount(parentExternalId: String?, nullableParentExternalId: Boolean,
                                              name: String?, status: RowStatus): DataSource.Factory<Int, CentralClassifierWithChildCount> {
        val (query, params) = buildChildCountQuery(parentExternalId, nullableParentExternalId, name, status)
        return centralClassifierDaoProvider.getCentralClassifierDao().getChildCountPaged(SimpleSQLiteQuery(query, params))
            .mapByPage { CentralClassifierMapper.toClassifiersWithChildCount(it) }
    }

    /**
     * Unlike searchWithChildCount, a null parentExternalId here always means top-level
     * classifiers, because the DAO query matches NULL parents explicitly.
     */
    override suspend fun getChildren(parentExternalId: String?, status: RowStatus) =
        centralClassifierDaoProvider.getCentralClassifierDao().getAllByParentExternalId(parentExternalId, status).map {
            CentralClassifierMapper.toClassifier(it)
        }

    override fun observeByParent(parentExternalId: String?, status: RowStatus): Flow<List<CentralClassifier>>  =
        centralClassifierDaoProvider.getCentralClassifierDao().getAllByParentExternalIdAsFlow(parentExternalId, status).map {
            CentralClassifierMapper.toClassifiers(it)
        }

    /**
     * See if at least one item of status exists
     */
    override suspend fun existsByStatus(status: RowStatus): Boolean {
        return centralClassifierDaoProvider.getCentralClassifierDao().countByStatus(status) > 0
    }

    override suspend fun updateStatus(externalId: String, status: RowStatus) =
        centralClassifierDaoProvider.getCentralClassifierDao().updateStatus(externalId, status)

    override suspend fun insert(synchronization: SynchronizationRecord<CentralClassifier>) {
        // The synchronization record is saved before the classifier, and both writes go through
        // the same runSuspended block.
        transactionContract.runSuspended {
            synchronizationLocalGateway.saveSynchronization(synchronization)
            save(synchronization.data)
        }
    }

    /**
     * Bind values are collected in the order their placeholders appear: the subquery status, then
     * three name patterns when name is set, then the outer status. For name "tea", this gives
     * [status, "%tea%", "%tea%", "%tea%", status]; without a name, it gives [status, status].
     */
    private fun buildDetailQuery(name: String?, status: RowStatus): Pair<String, Array<out Any>> {
        val params = mutableListOf<Any>()
        val query = StringBuilder().apply {
            // childSumProductCount counts catalog_product rows in the status whose lordeNixId is a
            // direct child of c. With no children, the LEFT JOIN yields a NULL id that IN never
            // matches, so the count is 0. productCount counts products attached directly to c,
            // with no status filter.
            append("""
            SELECT c.*, (
                SELECT COUNT(*) FROM catalog_product 
                WHERE lordeNixId IN (
                    SELECT cc1.externalId FROM central_classifier c1 
                    LEFT JOIN central_classifier cc1 
                    ON c1.externalId = cc1.parentExternalId 
                    WHERE c1.externalId = c.externalId
                ) AND status = ?
            ) AS childSumProductCount,
            COUNT(cp.id) as productCount
            FROM ${CentralClassifierEntity.TABLE_NAME} c
            """)
            params.add(status.serializedValue)
            append("""
            LEFT JOIN catalog_product cp 
            ON cp.lordeNixId = c.externalId
            """)
            // Conditions are added in the same order as their bind values, so moving a condition
            // means moving its params.add with it.
            val filters = StringBuilder().apply {
                // top-level classifiers only
                appendCondition("c.parentExternalId IS NULL ")
                // The name is wrapped in % on both sides, so it matches anywhere in name, nameKk
                // or nameEn. It is bound three times, once per LIKE.
                if (name != null) {
                    appendCondition("""
                (c.name LIKE ? OR 
                c.nameKk LIKE ? OR    
                c.nameEn LIKE ?)    
                """)
                    params.addAll(
                        listOf(
                            "%$name%",
                            "%$name%",
                            "%$name%"
                        )
                    )
                }
                appendCondition("c.status = ? ")
                params.add(status.serializedValue)
            }
            if (filters.isNotEmpty()) {
                append("WHERE ")
                append(filters)
            }
            // GROUP BY c.externalId folds the one row per joined product back into one row per
            // classifier, which COUNT(cp.id) relies on.
            append("""
            GROUP BY c.externalId 
            ORDER BY c.parentExternalId 
            """
            )
        }.toString()
        return query to params.toTypedArray()
    }

    /**
     * parentId selects the level. A value keeps the direct children of that classifier. Null with
     * nullableParentId keeps top-level classifiers. Null without it adds no parent filter, so
     * every level matches. For parentId "A" and no name, the filter is "c.parentExternalId = ? AND
     * c.status = ?" with params [status, "A", status].
     */
    private fun buildChildCountQuery(parentId: String?, nullableParentId: Boolean, name: String?, status: RowStatus): Pair<String, Array<out Any>> {
        val params = mutableListOf<Any>()
        val query = StringBuilder().apply {
            // childCount counts the direct children of c in the same status. Its placeholder comes
            // first, so its status is the first bind value.
            append("""
            SELECT c.*, (
                SELECT COUNT(*) FROM central_classifier cc 
                WHERE cc.parentExternalId = c.externalId AND 
                    cc.status = ?
            ) AS childCount 
            FROM ${CentralClassifierEntity.TABLE_NAME} c
            """)
            params.add(status.serializedValue)
            val filters = StringBuilder().apply {
                if (parentId == null) {
                    if (nullableParentId) {
                        appendCondition("c.parentExternalId IS NULL ")
                    }
                } else {
                    appendCondition("c.parentExternalId = ? ")
                    params.add(parentId)
                }
                if (name != null) {
                    appendCondition("""
                (c.name LIKE ? OR 
                c.nameKk LIKE ? OR    
                c.nameEn LIKE ?)    
                """)
                    params.addAll(
                            listOf(
                                    "%$name%",
                                    "%$name%",
                                    "%$name%"
                            )
                    )
                }
                appendCondition("c.status = ? ")
                params.add(status.serializedValue)
            }
            if (filters.isNotEmpty()) {
                append("WHERE ")
                append(filters)
            }
            append("""
            GROUP BY c.externalId 
            ORDER BY c.parentExternalId 
            """
            )
        }.toString()
        return query to params.toTypedArray()
    }
}
