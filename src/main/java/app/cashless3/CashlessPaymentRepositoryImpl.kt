/*
 * Adapts a DAO to the cashless payment repository contract. Each call fetches the DAO from the
 * provider afresh. Reads pass stored entities through the mapper into domain objects, and writes
 * map the other way. Flow-returning reads re-map every list the DAO emits, while the sync read
 * runs its query directly on the caller's thread.
 */
package app.cashless3

import app.common.CashlessPayment
import app.mapping2.CashlessPaymentMapper
import cashless.payment.CashlessPaymentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class CashlessPaymentRepositoryImpl(private val cashlessPaymentDaoProvider: DaoProvider) : CashlessPaymentRepository {

    override suspend fun getById(id: String): CashlessPayment? {
        val entity = cashlessPaymentDaoProvider.getCashlessPaymentDao().findById(id)
        // A missing row yields null instead of reaching the mapper.
        return if (entity != null) {
            CashlessPaymentMapper.toCashlessPayment(entity)
        } else {
            null
        }
    }

    override suspend fun save(cashlessPayment: CashlessPayment) {
        cashlessPaymentDaoProvider.getCashlessPaymentDao().insert(
            CashlessPaymentMapper.toEntity(cashlessPayment)
        )
    }

    override suspend fun deleteById(id: String) {
        cashlessPaymentDaoProvider.getCashlessPaymentDao().deleteById(id)
    }

    override suspend fun updateActive(id: String, isActive: Boolean) {
        cashlessPaymentDaoProvider.getCashlessPaymentDao().updateActive(
            id = id,
            isActive = isActive
        )
    }

    /**
     * The isActive argument chooses which rows are observed, so passing false streams inactive
     * payments despite the method name.
     */
    override fun getAllActiveFlow(isActive: Boolean): Flow<List<CashlessPayment>> {
        return cashlessPaymentDaoProvider.getCashlessPaymentDao().observeByActive(isActive)
            .map {
                CashlessPaymentMapper.toCashlessPayments(it)
            }
    }

    /**
     * Not suspending, so the DAO query runs on whichever thread calls it.
     */
    override fun getAllActiveSync(isActive: Boolean): List<CashlessPayment> {
        return cashlessPaymentDaoProvider.getCashlessPaymentDao().findByActive(isActive)
            .map(CashlessPaymentMapper::toCashlessPayment)
    }

    override fun getAll(): Flow<List<CashlessPayment>> {
        return cashlessPaymentDaoProvider.getCashlessPaymentDao().getAll()
            .map {
                CashlessPaymentMapper.toCashlessPayments(it)
            }
    }

    override suspend fun isTerminalNameTaken(
        terminalName: String,
        ignoreId: String
    ): Boolean {
        // The DAO receives the lowercased name together with ignoreId, so letter case in the input
        // does not change the result. Any count above zero is reported as taken.
        return cashlessPaymentDaoProvider.getCashlessPaymentDao().countByName(
            terminalName.lowercase(),
            ignoreId
        ) > 0
    }
}
