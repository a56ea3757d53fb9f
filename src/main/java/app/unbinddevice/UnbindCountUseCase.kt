/*
 * Returns the count from the injected SyncCountProvider, run through the UseCase base on the IO
 * dispatcher.
 */
package app.unbinddevice

import app.base.UseCase
import app.sync.SyncCountProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class UnbindCountUseCase(private val unbindDeviceGateway: SyncCountProvider) : UseCase<Unit, Long>() {

	override val dispatcher: CoroutineDispatcher = Dispatchers.IO

	override suspend fun doWork(parameters: Unit): Long {
		return unbindDeviceGateway.count()
	}
}
