/*
 * Builds a Flow of the warehouse whose id matches the session id from UserPreferences; this class
 * starts no coroutine of its own.
 */
package warehouse.usecase

import app.base.SyncUseCase
import app.util.UserPreferences
import app.warehouse.Warehouse
import app.warehouse.WarehouseLocalGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class GetCurrentUserWarehouseAsFlowUseCase(
    private val warehouseLocalGateway: WarehouseLocalGateway,
    private val preferences: UserPreferences,
) : SyncUseCase<Unit, Flow<Warehouse>>() {

    override fun doWork(parameters: Unit): Flow<Warehouse> {
        // flatMapLatest cancels the previous lookup each time the session id changes, and
        // filterNotNull drops null results, so collectors only ever receive actual warehouses.
        return preferences.observeSessionId()
            .flatMapLatest { sessionId ->
                warehouseLocalGateway.observeById(sessionId).filterNotNull()
            }
    }
}
