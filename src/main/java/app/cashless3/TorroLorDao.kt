package app.cashless3

import kotlinx.coroutines.flow.Flow

interface TorroLorDao {
    fun insert(device: TorroLorEntity)

    fun deleteById(id: String)

    fun updateActive(id: String, isActive: Boolean)

    fun findByActive(isActive: Boolean): List<TorroLorEntity>

    fun observeByActive(isActive: Boolean): Flow<List<TorroLorEntity>>

    fun findById(id: String): TorroLorEntity?

    fun countByName(terminalName: String, ignoreId: String): Int

    fun getAll(): Flow<List<TorroLorEntity>>
}
