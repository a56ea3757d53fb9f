/*
 * Looks up one outlet on Dispatchers.Default, keyed by the stored deviceNumber preference.
 */
package outlet2

import app.base.UseCase
import app.common.Outlet
import app.util.AppPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import posting.data.PostingRepository

class GetCurrentUserOutletUseCase(
    private val outletLocalGateway: PostingRepository,
    private val preferences: AppPreferences
) : UseCase<Unit, Outlet?>() {
    override val dispatcher: CoroutineDispatcher = Dispatchers.Default

    override suspend fun doWork(parameters: Unit): Outlet? {
        // The result is passed through as is, so it may be null.
        return outletLocalGateway.findById(preferences.deviceNumber)
    }

}
