/*
 * Serves the facts gateway by turning each call into one FactsDao query. It maps between the Facts
 * model and FactsEntity through FactsMapper, and turns summary rows into the model through
 * SummaryMapper. The DAO is fetched from the provider on every call rather than held in a field.
 * Sum queries either take the status from the caller or fix it to RowStatus.ACTIVE.
 */
package app.data.facts

import amounts.FactAmount
import app.common.RowStatus
import app.debt.search.TransactionRunner
import kz.soldanor.trinity.facts.model.Facts
import app.mapping.FactsMapper
import app.mapping.SummaryMapper
import app.sync2.SynchronizationRecord
import app.util.orZeroScaled
import facts.domain.FactsLocalGateway
import java.math.BigDecimal
import sync.item.store.SyncItemLocalStore

/**
 * Implementation of [FactsLocalGateway] backed by [FactsDao].
 *
 * [insertFact] stores the synchronization record and its facts
 * in one transaction run by [TransactionRunner].
 *
 * @property transactionContract runs the database transactions
 *
 * @see FactsLocalGateway
 * @see TransactionRunner
 */
class FactsRepository(
    private val factsDaoProvider: FactsDaoProvider,
    private val synchronizationLocalGateway: SyncItemLocalStore,
    private val transactionContract: TransactionRunner
) : FactsLocalGateway {

    override suspend fun saveFacts(facts: Facts) {

        factsDaoProvider.getFactsDao().insert(FactsMapper.toEntity(facts = facts))
    }

    override suspend fun sumAmountByStatus(warehouseId: String, catalogProductId: String, status: RowStatus): BigDecimal {
        // The DAO sum is nullable, and orZeroScaled turns it into the non-null BigDecimal the
        // gateway returns.
        return factsDaoProvider.getFactsDao().sumQuantity(warehouseId, catalogProductId, status).orZeroScaled()
    }

    override suspend fun updateStatus(externalId: String, status: RowStatus) {
        factsDaoProvider.getFactsDao().updateStatus(externalId, status)
    }

    override suspend fun getFactByExternalId(externalId: String): Facts? {
        // A missing row yields null without calling the mapper.
        return factsDaoProvider.getFactsDao().findByExternalId(externalId)?.let { FactsMapper.toFacts(it) }
    }

    override suspend fun insertFact(synchronization: SynchronizationRecord<Facts>) {
        // The synchronization record is saved before its facts. saveFacts here is this
        // repository's own method, so the facts go through the same mapper and DAO insert as a
        // direct save.
        transactionContract.runSuspended {
            synchronizationLocalGateway.saveSynchronization(synchronization)
            val facts: Facts = synchronization.data
            saveFacts(facts)
        }
    }

    override suspend fun getTotalAmount(catalogProductId: String): BigDecimal {
        // Only ACTIVE rows are summed, and unlike sumAmountByStatus the DAO already returns a
        // non-null BigDecimal.
        return factsDaoProvider.getFactsDao().sumTotal(catalogProductId, RowStatus.ACTIVE)
    }

    override suspend fun getProductFactSummary(catalogProductId: String): FactAmount {
        // The nullable result of observeTotals is handed straight to SummaryMapper for ACTIVE rows
        // only.
        return SummaryMapper.toModel(factsDaoProvider.getFactsDao().observeTotals(catalogProductId, RowStatus.ACTIVE))
    }
}
