/*
 * Implements CashboxRepository on top of the Room DAO and converts entities to Cashbox domain
 * objects and back through CashboxMapper. Each method gets the DAO from the provider at call time
 * and runs one query. Reads return null when no row matches, and the observe methods map each
 * emitted value. Every write, update included, goes through the replace-on-conflict insert.
 */
package cashbox.data

import cashbox.CashboxMapper
import cashbox2.CashboxRepository
import app.common.Cashbox
import app.common.RowStatus
import kz.soldanor.trinity.entity.CashboxType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CashboxRepositoryImpl(
    private val cashboxDaoProvider: CashboxDaoProvider
) : CashboxRepository {

    override suspend fun findById(id: String): Cashbox? {
        return cashboxDaoProvider.getCashboxDao().getById(id)?.let {
            CashboxMapper.entityToCashbox(it)
        }
    }

    /**
     * Delegates to replaceAll so that the whole list is written in one transaction.
     */
    override suspend fun insertAll(cashboxes: List<Cashbox>) {
        cashboxDaoProvider.getCashboxDao().replaceAll(
            CashboxMapper.cashboxesToEntities(cashboxes)
        )
    }

    override suspend fun setRowStatus(outletId: String, rowStatus: RowStatus) {
        cashboxDaoProvider.getCashboxDao().updateRowStatus(
            outletId, rowStatus
        )
    }

    override fun observeByOutletAndType(
        outletId: String, type: CashboxType, rowStatus: RowStatus
    ): Flow<List<Cashbox>> {
        return cashboxDaoProvider.getCashboxDao()
            .getAllByOutletIdAsFlow(outletId, type, rowStatus)
            .map {
                CashboxMapper.entitiesToCashboxes(it)
            }
    }

    override fun observeById(id: String): Flow<Cashbox?> {
        // Emits null while the id has no row, and a mapped Cashbox once the row exists.
        return cashboxDaoProvider.getCashboxDao().getByIdAsFlow(id).map {
            it?.let { CashboxMapper.entityToCashbox(it) }
        }
    }

    override suspend fun findByOutlet(outletId: String, rowStatus: RowStatus): List<Cashbox> {
        return cashboxDaoProvider.getCashboxDao().getAllByOutletId(outletId, rowStatus).map {
            CashboxMapper.entityToCashbox(it)
        }
    }

    override suspend fun findByWarehouseAndType(warehouseId: String, type: CashboxType): Cashbox? {
        return cashboxDaoProvider.getCashboxDao().getByWarehouseIdAndType(warehouseId, type)?.let {
            CashboxMapper.entityToCashbox(it)
        }
    }

    override suspend fun findByUniqueNumber(uniqueNumber: String): Cashbox? {
        return cashboxDaoProvider.getCashboxDao().getByUniqueNumber(uniqueNumber)?.let {
            CashboxMapper.entityToCashbox(it)
        }
    }

    /**
     * True when at least one cashbox in any of the given outlets has this row status. An empty id
     * list counts zero and so gives false.
     */
    override suspend fun existsInOutlets(outletIds: List<String>, rowStatus: RowStatus): Boolean {
        return cashboxDaoProvider.getCashboxDao().countByOutletIds(outletIds, rowStatus) > 0
    }

    /**
     * Uses the same REPLACE insert as insertAll, so a Cashbox with an unknown id is added rather
     * than rejected.
     */
    override suspend fun update(cashbox: Cashbox) {
        cashboxDaoProvider.getCashboxDao().insert(CashboxMapper.cashboxToEntity(cashbox))
    }
}
