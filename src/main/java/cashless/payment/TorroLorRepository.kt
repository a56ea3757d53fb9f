package cashless.payment

import app.common.TorroLor
import kotlinx.coroutines.flow.Flow

interface TorroLorRepository {
    fun getAll(): Flow<List<TorroLor>>
    fun getAllActiveFlow(isActive: Boolean): Flow<List<TorroLor>>
    /**
     * Not suspending, so it runs and blocks on the calling thread.
     */
    fun getAllActiveSync(isActive: Boolean): List<TorroLor>
    /**
     * Null when no payment has that id.
     */
    suspend fun getById(id: String): TorroLor?
    suspend fun save(torroLor: TorroLor)
    suspend fun isTerminalNameTaken(terminalName: String, ignoreId: String): Boolean
    suspend fun updateActive(id: String, isActive: Boolean)
    suspend fun deleteById(id: String)
}
