/*
 * Streams outlets by passing each value from observeAccessToken to findById and dropping lookups
 * that return null.
 */
package outlet2

import app.base.SyncUseCase
import app.common.Outlet
import app.util.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import posting.data.PostingRepository

class GetCurrentUserOutletAsFlowUseCase(
    private val outletLocalGateway: PostingRepository,
    private val preferences: AppPreferences
) : SyncUseCase<Unit, Flow<Outlet>>() {
    override fun doWork(parameters: Unit): Flow<Outlet> {
        // mapLatest cancels a lookup still running when a newer value arrives.
        return preferences.observeAccessToken().mapLatest { userId ->
            outletLocalGateway.findById(userId)
        }.filterNotNull()
    }
}
