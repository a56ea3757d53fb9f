/*
 * Reads the device number from the binding found by GetCurrentBindDeviceUseCase, giving null when
 * no binding exists; a missing warehouse still throws from that use case.
 */
package app.binddevice

import app.base.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class GetCurrentDeviceNumberUseCase constructor(
    private val getCurrentBindDeviceUseCase: GetCurrentBindDeviceUseCase
) : UseCase<Unit, String?>() {

    override val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override suspend fun doWork(parameters: Unit): String? {
        return getCurrentBindDeviceUseCase(Unit)?.deviceNumber
    }
}
