package app.cashless3

import app.common.TorroLor
import app.mapping2.TorroLorMapper
import cashless.payment.TorroLorRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The DAO is fetched from the provider on each call rather than held in a field.
 */
class TorroLorRepositoryImpl(private val torroLorDaoProvider: DaoProvider) : TorroLorRepository {

    /**
     * A missing row gives null without calling the mapper.
     */
    override suspend fun getById(id: String): TorroLor? {
        val entity = torroLorDaoProvider.getTorroLorDao().findById(id)
        return if (entity != null) {
            TorroLorMapper.toTorroLor(entity)
        } else {
            null
        }
    }

    override suspend fun save(torroLor: TorroLor) {
        torroLorDaoProvider.getTorroLorDao().insert(
            TorroLorMapper.toEntity(torroLor)
        )
    }

    override suspend fun deleteById(id: String) {
        torroLorDaoProvider.getTorroLorDao().deleteById(id)
    }

    override suspend fun updateActive(id: String, isActive: Boolean) {
        torroLorDaoProvider.getTorroLorDao().updateActive(
            id = id,
            isActive = isActive
        )
    }

    /**
     * Despite the name, this filters by the isActive argument, so passing false yields inactive
     * payments.
     */
    override fun getAllActiveFlow(isActive: Boolean): Flow<List<TorroLor>> {
        return torroLorDaoProvider.getTorroLorDao().observeByActive(isActive)
            .map {
                TorroLorMapper.toCashlessPayments(it)
            }
    }

    /**
     * Not a suspend function; the DAO query runs on the calling thread.
     */
    override fun getAllActiveSync(isActive: Boolean): List<TorroLor> {
        return torroLorDaoProvider.getTorroLorDao().findByActive(isActive)
            .map(TorroLorMapper::toTorroLor)
    }

    override fun getAll(): Flow<List<TorroLor>> {
        return torroLorDaoProvider.getTorroLorDao().getAll()
            .map {
                TorroLorMapper.toCashlessPayments(it)
            }
    }

    /**
     * Only the searched name is lowercased, so the check ignores case only if stored names are
     * lowercase too. ignoreId is passed through unchanged.
     */
    override suspend fun isTerminalNameTaken(
        terminalName: String,
        ignoreId: String
    ): Boolean {
        return torroLorDaoProvider.getTorroLorDao().countByName(
            terminalName.lowercase(),
            ignoreId
        ) > 0
    }
}
